/*
 * Shows the planets delivered through the view callbacks as tappable tags in a flow layout and
 * lets the user pick at most one. The presenter is created and bound in onCreate and asked for
 * data in onActivityCreated; the callbacks hide the progress bar and rebuild the tags. Tapping a
 * tag toggles its isChecked flag and repaints every tag, and the static planetName records the
 * chosen title. The next arrow looks up that title's tag ids and hands them to the host activity,
 * which must implement onNextEventListener.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.UserEnviromentResponse;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class ChoseYourPlanetFragment extends ParentFragment implements ChoseYourPlanetView {

    /**
     * Title of the selected planet, or empty for none. Being static, it outlives this fragment, so
     * a rebuilt tag list selects the tag with this title again.
     */
    private static String planetName = "";

    private ChoseYourPlanetPresenter presenter;

    private onNextEventListener onNextEventListener;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    private List<UserEnviromentResponse.TagForPlanet> tagsPlanet = new ArrayList<>();

    /**
     * Both maps use the single key PLANET, set in updateTagsUI, so each holds at most one entry;
     * the tap handler iterates them to reach the current views.
     */
    private HashMap<String, ArrayList<TextView>> mapTextView = new HashMap<>();

    private HashMap<String, ArrayList<LinearLayout>> mapLayout = new HashMap<>();

    private ArrayList<TextView> textViews = null;

    private ArrayList<LinearLayout> layouts = null;
    private String smartTagsColor;
    private String smartTagsSelectedColor;

    /**
     * Ids of the selected tag, filled by setMapTagSelected just before they are sent to the host.
     */
    private List<Integer> tag_ids = new ArrayList<>();

    private Unbinder unbinder;


    public static ChoseYourPlanetFragment newInstance() {
        ChoseYourPlanetFragment fragment = new ChoseYourPlanetFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement onNextEventListener.
        onNextEventListener = (ChoseYourPlanetFragment.onNextEventListener) getActivity();
        getColorFromWhiteLabelSetting();
        presenter = new ChoseYourPlanetPresenter();
        presenter.bindView(this);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_chose_planet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getInfoUserEnv();
    }


    //*********************************************************************************************
    //*****************************************UI**************************************************
    //*********************************************************************************************

    @OnClick(R.id.iv_forth_arrow_next)
    void onButtonNextClick() {

        // An empty planetName means no tag is selected, so the user is told to choose one instead
        // of moving on.
        if(!planetName.equals("")) {
            setMapTagSelected();
            onNextEventListener.nextEvent(tag_ids);
        } else {
            Toast.makeText(getContext(), R.string.show_toast_content_choice_planet,Toast.LENGTH_SHORT).show();
        }
    }


    //*********************************************************************************************
    //**************************************ChoseYourPlanetView*************************************
    //*********************************************************************************************
    @Override
    public void showLoadingUI() {
        // The bound views are cleared in onDestroyView, so callbacks that arrive afterwards find
        // null and skip the update.
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingUI() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable e) {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListTagForPlanetTagging(@NonNull List<UserEnviromentResponse.TagForPlanet> tagsPlanet) {

        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // An empty result leaves the previous tags and views on screen.
        if(tagsPlanet.size() > 0) {
            this.tagsPlanet = tagsPlanet;


            updateTagsUI();
        }

    }

    /**
     * Rebuilds every tag view from tagsPlanet. For three tags, three children are added and both
     * lists hold three items; the lists are then stored under PLANET, replacing the previous ones.
     */
    private void updateTagsUI() {

        layoutFlow.removeAllViews();

        layouts = new ArrayList<>();

        textViews = new ArrayList<>();

        for(final UserEnviromentResponse.TagForPlanet tagPlanet : tagsPlanet) {

            addTagChild(tagPlanet);
        }

        if(layouts != null && textViews != null) {

            if(layouts.size() > 0 && textViews.size() > 0) {
                mapLayout.put("PLANET", layouts);
                mapTextView.put("PLANET", textViews);
            }
        }

    }

    /**
     * Inflates one tag view, records its layout and text view in the lists being built, wires the
     * toggle handler and paints the tag from its isChecked flag.
     */
    private void addTagChild(UserEnviromentResponse.TagForPlanet tagPlanet) {

        final View viewChild = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);
        final LinearLayout layout = ButterKnife.findById(viewChild, R.id.lnTags);
        final TextView textView = ButterKnife.findById(viewChild, R.id.txtTitle);


        layouts.add(layout);

        textViews.add(textView);

        viewChild.setOnClickListener(v -> {

            for (Map.Entry<String, ArrayList<LinearLayout>> entry : mapLayout.entrySet()) {
                // Tapping the selected tag unselects it and paints every tag unselected. Tapping
                // another tag paints it selected and the rest unselected, clears every flag and
                // sets only this one. With A selected, tapping B leaves B checked and planetName
                // set to B; tapping B again leaves nothing checked and planetName empty.
                if (tagPlanet.isChecked) {
                    updateTagItemUI(viewChild, entry.getValue(), mapTextView.get(entry.getKey()), tagPlanet, true);
                    tagPlanet.isChecked = false;
                } else {
                    updateTagItemUI(viewChild, entry.getValue(), mapTextView.get(entry.getKey()), tagPlanet, false);
                    for (UserEnviromentResponse.TagForPlanet other : tagsPlanet) {
                        other.isChecked = false;
                    }
                    tagPlanet.isChecked = true;
                }
                updateTagItemUI(tagPlanet,viewChild);
                planetName = tagPlanet.isChecked ? tagPlanet.title : "";
            }
        });

        // Restores the earlier choice when the list is rebuilt, for example after the fragment is
        // recreated, by matching the stored title.
        if(!planetName.equals("")) {
            if(tagPlanet.title.equals(planetName)) {
                tagPlanet.isChecked = true;
            }
        }

        updateTagItemUI(tagPlanet,viewChild);

        textView.setText(tagPlanet.title);

        layoutFlow.addView(viewChild);
    }


    /**
     * Paints a single tag: a checked tag gets white text and the selected background, others get
     * grey text and the plain background.
     */
    private void updateTagItemUI (UserEnviromentResponse.TagForPlanet tagPlanet, View viewChild) {

        final TextView textView = ButterKnife.findById(viewChild, R.id.txtTitle);
        final LinearLayout layout = ButterKnife.findById(viewChild, R.id.lnTags);

        if(!tagPlanet.isChecked) {

            textView.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(layout,false);

        } else {

            textView.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(layout,true);
        }

    }


    /**
     * Uses the white-label presenter's colors when that presenter exists, else fixed defaults.
     */
    private void getColorFromWhiteLabelSetting() {
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null){
            smartTagsColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsColor();
            smartTagsSelectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
        }else{
            smartTagsColor = "#d0f1dc";
            smartTagsSelectedColor = "#00c853";
        }
    }
    private void settingWhiteLabelTags(LinearLayout layout, boolean isChecked){

        if(isChecked){
            layout.setBackground(UIUtils.getShapeDrawableColor(getContext(),smartTagsSelectedColor ));

        }else{
            layout.setBackground(UIUtils.getShapeDrawableColor(getContext(),smartTagsColor));

        }

    }

    /**
     * Repaints all tags for a tap. The lists are copied so that removing the tapped view does not
     * alter the lists kept in the maps. When isCheck is false, the tapped tag is painted selected
     * and left out of the copies; every tag still in the copies is then painted unselected.
     */
    private void updateTagItemUI (View viewChild, ArrayList<LinearLayout> layouts, ArrayList<TextView> textViews, UserEnviromentResponse.TagForPlanet tagPlanet, boolean isCheck) {

        ArrayList<LinearLayout> newLayouts = new ArrayList<>(layouts);
        ArrayList<TextView> newTextViews = new ArrayList<>(textViews);

        if(!isCheck) {

            TextView textView = ButterKnife.findById(viewChild, R.id.txtTitle);
            LinearLayout layout = ButterKnife.findById(viewChild, R.id.lnTags);

            newTextViews.remove(textView);
            newLayouts.remove(layout);

            textView.setTextColor(getResources().getColor(R.color.white));
            layout.setBackground(UIUtils.getShapeDrawableColor(getContext(),smartTagsSelectedColor ));
        }

        for (LinearLayout layout : newLayouts) {
            layout.setBackground(UIUtils.getShapeDrawableColor(getContext(),smartTagsColor ));

        }

        for (TextView textView : newTextViews) {

            textView.setTextColor(getResources().getColor(R.color.brownish_grey));
        }
    }

    /**
     * Takes the ids of the first tag whose title equals planetName; if none matches, tag_ids keeps
     * its previous value, which is empty at first. The tag's own list is assigned, not copied.
     */
    private void setMapTagSelected() {

        for (UserEnviromentResponse.TagForPlanet tagPlanet : tagsPlanet) {
            if(tagPlanet.title.equals(planetName)) {
                tag_ids = tagPlanet.tag_ids;
                break;
            }
        }

    }

    /**
     * Implemented by the host activity, which receives the selected tag ids when the next arrow is
     * tapped.
     */
    public interface onNextEventListener {
        void nextEvent(List<Integer> tag_ids);
    }

    @Override
    protected void setBrandingColor(String brandingColor) {

    }
}
