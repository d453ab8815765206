/*
 * Exposes the close icon's drawable resource id as a static constant.
 */
package sdk.res.ui.icons;

import com.hs.aichuxd.R;

public class Drawables {

    public static final int closeIcon = R.drawable.cm_close;
}
