/*
 * One shared instance whose two public fields hold the last click times of the agreement and
 * policy texts.
 */
package app.lifecycle;

public class AgreementClickTracker {

    private static final AgreementClickTracker instance = new AgreementClickTracker();

    public long lastUserAgreementClickTime;
    public long lastPrivacyPolicyClickTime;

    public static AgreementClickTracker getInstance() {
        return instance;
    }
}
