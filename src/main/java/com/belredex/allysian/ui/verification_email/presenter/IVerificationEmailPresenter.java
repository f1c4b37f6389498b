package com.belredex.allysian.ui.verification_email.presenter;

import com.belredex.allysian.ui.verification_email.IVerificationEmailView;

/**
 * Polls for the verified state of an address and resends or cancels its verification mail.
 */
public interface IVerificationEmailPresenter {

    void setEmail(String email);

    /** A VerificationType name; set it before bindView, which starts polling. */
    void setType(String type);

    void bindView(IVerificationEmailView view);

    void resendEmail(String email);

    void deleteVerification();

    void destroy();
}
