package com.belredex.allysian.data.database.auth;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * The OAuth token the server answers a login or sign-up with; one row at most is kept.
 */
@Table(name = "Auth")
public class Auth extends Model {
    @Column(name = "access_token")
    public String access_token;

    public Auth() {
        super();
    }

    public static Auth get() {
        return new Select().from(Auth.class).executeSingle();
    }
}
