// Stands in for PictureSelector v2's com.luck.picture.lib.style.PictureParameterStyle (not served
// here). The system picker has its own look, so the stand-in reads no style values.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
}
