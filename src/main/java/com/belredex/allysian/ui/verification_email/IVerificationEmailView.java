package com.belredex.allysian.ui.verification_email;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The verification screen as its presenter drives it.
 */
public interface IVerificationEmailView extends MvpView {

    /** The changed address is verified; the screen hands the result back. */
    void setResultVerify();

    /** The pending verification was cancelled on the server. */
    void deleteSuccess();

    void errorRequest();
}
