/*
 * Base activity for the sign-up steps, with a custom toolbar holding five progress dots, a back
 * arrow and an optional skip label. initToolbar wires the views and routes back and skip clicks to
 * the subclass through OnBackListener. It also starts a ToolbarActivityPresenter that loads the
 * branding color and calls back setBrandingColor. initToolbar must run before the step and skip
 * methods, which use the fields it sets.
 */
package com.belredex.allysian.presentation.auth.newsignup;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;

import java.util.ArrayList;

public abstract class ToolbarActivity extends ParentActivity implements ToolbarActivityView{

    private View firstStep;
    private View secondStep;
    private View thirdStep;
    private View fourthStep;
    private View fifthStep;
    private ImageView toolbarNavigateBack;
    private Toolbar toolbar;
    private OnBackListener onBackListener;
    /**
     * Holds the dot views in order so that resetSteps can clear all of them; initToolbar appends
     * the five dots.
     */
    private ArrayList<View> steps = new ArrayList<>(8);
    private TextView toolbarSkip, tv_skip;
    private ImageView iv_arrow_back;
    private ToolbarActivityPresenter presenter;

    protected void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        toolbarNavigateBack = findViewById(R.id.iv_arrow_back);
        // The subclass must implement OnBackListener, or this cast throws ClassCastException when
        // initToolbar runs.
        onBackListener = (OnBackListener) this;

        toolbarNavigateBack.setOnClickListener(view -> {
            onBackListener.onBackClickEvent();
        });
        toolbar.setTitle("");

        firstStep = toolbar.findViewById(R.id.view_doted_first);
        secondStep = toolbar.findViewById(R.id.view_doted_second);
        thirdStep = toolbar.findViewById(R.id.view_doted_third);
        fourthStep = toolbar.findViewById(R.id.view_doted_fourth);
        fifthStep = toolbar.findViewById(R.id.view_doted_fifth);
        iv_arrow_back = toolbar.findViewById(R.id.iv_arrow_back);
        tv_skip = toolbar.findViewById(R.id.tv_skip);

        steps.add(firstStep);
        steps.add(secondStep);
        steps.add(thirdStep);
        steps.add(fourthStep);
        steps.add(fifthStep);

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        presenter = new ToolbarActivityPresenter(getBrandingColor);
        presenter.setView(this);
        // The color arrives later through setBrandingColor, which uses iv_arrow_back and tv_skip,
        // so both are looked up above before this call.
        presenter.getBrandingColor();

        configureToolbar();
    }

    protected void showSkip()
    {
        toolbarSkip = toolbar.findViewById(R.id.tv_skip);
        toolbarSkip.setVisibility(View.VISIBLE);
        toolbarSkip.setOnClickListener(v ->{
            onBackListener.onSkipClickEvent();
        });
        // Registers the toolbar as the action bar again with the standard up arrow hidden, leaving
        // the custom back icon as the visible back control.
        configureToolbar();
    }

    protected void hideSkip()
    {
        // Looked up on the whole activity, unlike in showSkip. INVISIBLE keeps the label's space
        // in the layout.
        toolbarSkip = findViewById(R.id.tv_skip);
        toolbarSkip.setVisibility(View.INVISIBLE);

        configureToolbar();
    }

    private void configureToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Fills only the dot for the given number from 1 to 5 and leaves the others unchanged. For
     * example, setStep(3) marks the third dot, while 0 or 6 changes nothing. Call resetSteps first
     * to clear earlier marks.
     */
    protected void setStep(int stepNumber)
    {
        switch (stepNumber)
        {
            case 1: firstStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 2: secondStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 3: thirdStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 4: fourthStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            case 5: fifthStep.setBackgroundResource(R.drawable.background_circle_border_grey_fill);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide animations whenever the activity closes, including the finish() that
        // ParentActivity's back handling may call.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void resetSteps()
    {
        for(View view: steps)
        {
            view.setBackgroundResource(R.drawable.background_circle_border_grey);
        }
    }

    @Override
    public void setBrandingColor(String brandingColorMain) {
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for values it cannot parse.
        iv_arrow_back.setColorFilter(Color.parseColor(brandingColorMain));
        tv_skip.setTextColor(Color.parseColor(brandingColorMain));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
