/*
 * Custom LinearLayout that shows a user's shares, sign-ups and ripple counts in three text views.
 * The views are bound once inflation finishes, and initialize fills them from a UserEntity.
 */
package com.belredex.allysian.ui.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.uicomponents.CounterViewDecorator;

public class SharesLayout extends LinearLayout {

    @BindView(R.id.tv_user_shares)
    TextView tv_user_shares;

    @BindView(R.id.tv_user_signups)
    TextView tv_user_signups;

    @BindView(R.id.tv_user_ripple)
    TextView tv_user_ripple;

    /**
     * The two-argument constructor is the one Android uses when inflating the view from XML.
     */
    public SharesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here, after the children exist, so initialize may only be called on an
        // inflated layout.
        ButterKnife.bind(this);
    }

    void initialize(UserEntity userEntity){

        String shares = userEntity.shares;
        String noOfSignups = userEntity.sign_ups;
        String ripple = userEntity.ripples;

        // Each count is formatted by CounterViewDecorator; only the shares text gets an 'x'
        // suffix.
        shares = CounterViewDecorator.counterViewDecorator(shares) + 'x';
        noOfSignups = CounterViewDecorator.counterViewDecorator(noOfSignups);
        ripple = CounterViewDecorator.counterViewDecorator(ripple);

        tv_user_shares.setText(shares);
        tv_user_signups.setText(noOfSignups);
        tv_user_ripple.setText(ripple);
    }
}
