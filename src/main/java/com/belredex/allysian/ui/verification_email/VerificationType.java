package com.belredex.allysian.ui.verification_email;

/**
 * Why an address is being verified; passed by name in the VERIFICATION_TYPE_KEY extra.
 */
public enum VerificationType {
    NEW_USER_EMAIL_VERIFICATION,
    CHANGE_EMAIL_EMAIL_VERIFICATION
}
