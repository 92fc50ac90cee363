package com.galmevex.tta.ash.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.ProgressDialogFragment;

/**
 * Description: the base activity for all other activities,
 * it can set toolbar, searchbar and toolbarTitle
 */

public abstract class BaseMasterActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.activity_base_master_title)
    TextView titleTV;
    @BindView(R.id.activity_base_master_search)
    ImageView searchButton;

    @BindView(R.id.activity_base_master_fav)
    TextView saveFavTV;

    @BindView(R.id.activity_base_master_consulting)
    TextView consultingNowTV;

    @BindView(R.id.activity_base_master_body_check)
    TextView bodyCheckTV;

    /**
     * Milliseconds between fake progress steps while the progress dialog is shown.
     */
    public static final int DELAY_MILLIS = 100;

    ProgressDialogFragment progressDialogFragment = null;
    /**
     * Set when the dialog was to be hidden while the activity was stopped.
     */
    private boolean hideProgressDialogOnResume = false;
    private Handler updateProgressHandler = new Handler();
    /**
     * Adds a random 0 to 4 points per tick but never reaches 100: at 97 a step of 3 leaves 0 and
     * is skipped. Re-posts itself until hideProgressDialog removes it.
     */
    private Runnable updateProgressWorker = new Runnable() {
        public void run() {
            if (progressDialogFragment != null) {
                int increment = (int) (Math.random() * 5);
                int remainder = 100 - progressDialogFragment.getCurrentProgress();
                if (remainder - increment > 0) {
                    incrementProgressDialog(increment);
                }

                updateProgressHandler.postDelayed(updateProgressWorker, DELAY_MILLIS);
            }
        }
    };

    /**
     * Returns the fragment placed in fragment_container; returning null leaves the container
     * empty.
     */
    public abstract Fragment buildFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_master);
        ButterKnife.bind(this);
        // Runs after setContentView so R.id.fragment_container exists when the transaction
        // commits. A restored activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            installFragment();
        }
    }

    /**
     * buildFragment runs twice here, once for the null check and once for the fragment actually
     * added, so it must be free of side effects.
     */
    private void installFragment() {
        if (buildFragment() == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.fragment_container, buildFragment(), "fragment_container");
        fragmentTransaction.commit();
    }

    protected void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow (android.R.id.home) closes this activity rather than navigating to
        // a parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(String title) {
        titleTV.setText(title);
    }

    /**
     * Any existing "progress-dialog" fragment is removed in the same transaction so only one
     * dialog shows; the worker starts after the dialog is shown.
     */
    public void showProgressDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment f = getSupportFragmentManager().findFragmentByTag("progress-dialog");
        if (f != null) {
            ft.remove(f);
        }
        ft.addToBackStack(null);

        // Create and show the dialog
        progressDialogFragment = ProgressDialogFragment.newInstance();
        progressDialogFragment.show(ft, "progress-dialog");

        updateProgressHandler.postDelayed(updateProgressWorker, DELAY_MILLIS);
    }

    /**
     * Call only after showProgressDialog, since progressDialogFragment is used without a null
     * check. Ticks stop first, then progress jumps to 100 before dismissing. The dismissal runs at
     * once, so a dialog shown next does not find this one by its tag and bring it back when popped.
     * A stopped activity cannot pop the dialog, so it does so when it resumes; a destroyed one
     * never does.
     */
    public void hideProgressDialog() {
        updateProgressHandler.removeCallbacks(updateProgressWorker);
        if (getSupportFragmentManager().isStateSaved()) {
            hideProgressDialogOnResume = true;
            return;
        }
        progressDialogFragment.setProgress(100);
        progressDialogFragment.dismiss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onResumeFragments() {
        // Before the fragments resume, so a dialog that one of them shows stays.
        if (hideProgressDialogOnResume) {
            hideProgressDialogOnResume = false;
            hideProgressDialog();
        }
        super.onResumeFragments();
    }

    private void incrementProgressDialog(int increment) {
        if (progressDialogFragment != null) {
            progressDialogFragment.incrementProgress(increment);
        }
    }

    void hideSearchButton() {
        searchButton.setVisibility(View.GONE);
    }

    void showOrHideSaveFavOption(boolean display) {
        this.saveFavTV.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.activity_base_master_fav)
    void clickToSaveFav() {
        clickSaveFav();
    }

    protected void clickSaveFav() {

    }

    protected void showOrHideConsultingOption(boolean display) {
        this.consultingNowTV.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.activity_base_master_consulting)
    void consultNow() {
        startActivity(ConsultingOrderFormActivity.newIntent(this));
    }


    protected void showOrHideBodyCheckOption(boolean display) {
        this.bodyCheckTV.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.activity_base_master_body_check)
    void bodyCheck() {
        startActivity(BodyCheckFormActivity.newIntent(this));
    }

    @OnClick(R.id.activity_base_master_search)
    void goSearch() {
        startActivity(SearchActivity.newIntent(this, ""));
    }
}
