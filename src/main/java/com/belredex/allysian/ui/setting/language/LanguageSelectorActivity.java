/*
 * Shows a searchable list of languages loaded through the presenter and lets the user pick one.
 * Picking a language stores its code and title locally and asks the presenter to send it to the
 * server; on success a change-language dialog is shown for that code. The activity is both the
 * presenter's view and the adapter's selection listener, so progress, results and errors come back
 * through the view callbacks. The full server list is kept in languageItems, and the search box
 * filters it into the adapter without replacing it.
 */
package com.belredex.allysian.ui.setting.language;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Language;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectorActivity extends BaseActivity implements LanguagesAdapter.OnSelectLanguageListener, LanguageSelectorPresenter.LanguageSelectorView {

    @BindView(R.id.recyclerLangguage)
    RecyclerView recyclerLangguage;

    @BindView(R.id.pgLanguages)
    ProgressBar pgLanguages;


    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnContent)
    LinearLayout lnContent;

    private boolean clickSearch;


    private LanguagesAdapter languagesAdapter;
    /**
     * Holds the full list as last delivered by showSuccessfulUI; search reads from it, so it must
     * stay unfiltered. It starts empty, so typing before the list arrives shows nothing.
     */
    private List<Language> languageItems = new ArrayList<>();
    private LanguageSelectorPresenter languageSelectorPresenter;
    private ProgressDialog loadingDialog;
    /**
     * Code of the last picked language with a non-null code, kept until the update succeeds so the
     * confirmation dialog can use it.
     */
    private String languageCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selector);
        // The adapter is created inside setupRecyclerView, so this call must come before the
        // adapter's listener is set.
        setupRecyclerView();
        edtSearch.setBackgroundResource(R.drawable.bg_white_radius);
        lnSearch.setBackgroundResource(R.drawable.bg_white_radius);
        languageSelectorPresenter = new LanguageSelectorPresenter();
        languageSelectorPresenter.bindView(this);
        languageSelectorPresenter.getLanguages();

        languagesAdapter.setOnSelectLanguageListener(this);
        // One dialog is created here and reused for every update request.
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_updating_change));

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Each keystroke rebuilds the result from the full list by case-insensitive
                // substring match. For example, "ENG" matches the title "English", and empty text
                // matches every title, which restores the whole list.
                List<Language> listFilter = new ArrayList<>();

                for(Language language : languageItems){
                    if(language.title.toLowerCase().contains(s.toString().toLowerCase())){
                        listFilter.add(language);
                    }
                }

                languagesAdapter.setDataSource(listFilter);
                languagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLangguage.setLayoutManager(layoutManager);

        languagesAdapter = new LanguagesAdapter(getLayoutInflater());
        // Seeds the adapter with the stored code so the saved language shows its selection mark.
        languagesAdapter.setCurrentLanguageCode(FileUtils.getCurrentLanguageCode(this));
        recyclerLangguage.setAdapter(languagesAdapter);

        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
        clickSearch = true;
    }

    @OnClick(R.id.ivBackArrow)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {

        // Clearing the text fires onTextChanged with an empty string, which puts the full list
        // back into the adapter before the search field is hidden.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        clickSearch = false;
    }

    @Override
    public void showSuccessfulUI(List<Language> languageItems) {
        hideLoadingUI();
        // Stored so later searches filter the newly loaded list.
        this.languageItems = languageItems;
        languagesAdapter.setDataSource(languageItems);
        languagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUpdateSuccessful() {
        hideLoadingProgressDialogUI();
        // Uses the code saved in onSelectLanguage before the update was started.
        DialogFactory.createChangeLanguageDialog(this, languageCode).show();
    }

    @Override
    public void showLoadingUI() {
        pgLanguages.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        pgLanguages.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgressDialogUI() {
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void hideLoadingProgressDialogUI() {
        // Checked because this is also called from onDestroy, when the dialog may not be showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable e) {
        pgLanguages.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        languageSelectorPresenter.unbindView(this);
        // Dismissing here keeps the dialog from outliving the activity's window.
        hideLoadingProgressDialogUI();
        super.onDestroy();
    }

    @Override
    public void onSelectLanguage(Language language) {
        // Code and title are saved locally even when the code is null; only the remembered code
        // and the server update need a non-null code.
        FileUtils.setCurrentLanguageCode(this, language.code);
        FileUtils.setCurrentLanguageName(this, language.title);
        if (language.code != null) {
            languageCode = language.code;
            languageSelectorPresenter.updateLanguage(language);
        }
    }
}
