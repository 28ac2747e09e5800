/*
 * Collects a new user's registration details and submits them to the API. Each text change or
 * state pick recomputes formIncomplete and the register button's background. A register click is
 * ignored while the form is incomplete; otherwise the Saripaar validator checks the annotated
 * fields. If validation passes, a progress dialog opens and the request is enqueued with the
 * fragment itself as the Retrofit callback. A successful reply saves the entered email to the
 * activity and returns to the previous screen. Failures are shown as toasts or inline field
 * errors.
 */
package com.caldalor.occ.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

import util.LogUtil;

import java.util.List;

import model.RegisterRequest;
import model.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import training.TrainingVideoFragment;

/**
 * Register new user
 */
public class RegisterFragment extends BaseFragment implements Validator.ValidationListener, Callback<RegisterResponse> {

    //--Properties

    @BindView(R.id.etFirstName)
    @NotEmpty
    EditText etFirstName;
    @BindView(R.id.etLastName)
    @NotEmpty
    EditText etLastName;
    @BindView(R.id.etCompanyName)
    @NotEmpty
    EditText etCompanyName;
    /**
     * Length counts characters, not digits, so any 10 characters pass; the 10-character size
     * matches what the profile page's phone formatter reformats.
     */
    @BindView(R.id.etCompanyPhone)
    @Length(max = 10, min = 10, message = "Phone must have 10 digits")
    @NotEmpty
    EditText etCompanyPhone;
    /**
     * Has no validation annotation and is not checked by updateRegisterButton, so it may be left
     * empty and is sent as typed.
     */
    @BindView(R.id.etCompanyFax)
    EditText etCompanyFax;
    @BindView(R.id.etCompanyAddress)
    @NotEmpty
    EditText etCompanyAddress;
    @BindView(R.id.etCompanyCity)
    @NotEmpty
    EditText etCompanyCity;
    /**
     * The lookahead requires digits only, and the alternation requires exactly 5 or 9 of them:
     * "12345" and "123456789" pass, while "1234" and "12345-6789" fail.
     */
    @BindView(R.id.etCompanyZip)
    @NotEmpty
    @Pattern(regex="^(?=[0-9]*$)(?:.{5}|.{9})$", message="Zip must be 5 or 9 digits")
    EditText etCompanyZip;
    @BindView(R.id.etUserEmail)
    @Email
    @NotEmpty
    EditText etUserEmail;
    /**
     * The regex checks only two things: a length of at least 8 and no character from its excluded
     * set. For example, "abc-defg1" fails on the hyphen.
     */
    @BindView(R.id.etPassword)
    @Pattern(regex="^[^%#&\\?/\\|;\\-\\*\\$\\[\\]\\{\\}]{8,}$",
            message=("Password must contain at least 8 characters, be mixed case "
                    + "and contain at least 2 letters and 1 number. "
                    + "The following characters are not permitted in a password: "
                    + "% # & ? \\ / | ; - * $ [ ] { }"))
    EditText etPassword;
    @BindView(R.id.passwordToggle)
    ImageButton ibPasswordToggle;

    @BindView(R.id.spCompanyState)
    Spinner spCompanyState;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    /**
     * Created in onCreateView; it reports its result to onValidationSucceeded or
     * onValidationFailed.
     */
    private Validator validator;
    /**
     * Kept so onDestroy can cancel the request while it is in flight.
     */
    private Call<RegisterResponse> registerCall;
    /**
     * Set in onValidationSucceeded and saved to the activity only when the registration reply
     * reports success.
     */
    private String registeredEmail = "";
    /**
     * Stays false until updateRegisterButton first runs; clickRegister returns early while it is
     * true.
     */
    private boolean formIncomplete;
    private String selectedState = "";
    /**
     * Index 0 is a placeholder. Every real entry is a two-letter code, which is what the
     * length-under-3 test in updateRegisterButton relies on.
     */
    private String[] stateNames = {"Select state",
            "AB", "AK", "AL", "AR", "AZ", "BC",
            "CA", "CO", "CT", "DC", "DE", "FL",
            "GA", "HI", "IA", "ID", "IL", "IN",
            "KS", "KY", "LA", "MA", "MB", "MD",
            "ME", "MI", "MN", "MO", "MS", "MT",
            "NB", "NC", "ND", "NE", "NF", "NH",
            "NJ", "NM", "NS", "NT", "NV", "NY",
            "OH", "OK", "ON", "OR", "PA", "PE",
            "PR", "QC", "RI", "SC", "SD", "SK",
            "TN", "TX", "UT", "VA", "VT", "WA",
            "WI", "WV", "WY", "YT" };

    //--Methods

    /**
     * Enable or disable submit button depending on field contents
     */
    private void updateRegisterButton() {
        // Checks only that the fields are non-empty. The length rules on selectedState exclude
        // both no selection and "Select state" (12 characters), leaving only a real code. The
        // button stays clickable either way; only its look and formIncomplete change.
        if(etFirstName.getText().length() > 0
                && etLastName.getText().length() > 0
                && etCompanyName.getText().length() > 0
                && etCompanyPhone.getText().length() > 0
                && etCompanyAddress.getText().length() > 0
                && etCompanyCity.getText().length() > 0
                && selectedState.length() > 0
                && selectedState.length() < 3
                && etCompanyZip.getText().length() > 0
                && etUserEmail.getText().length() > 0
                && etPassword.getText().length() > 0)

        {
            btnRegister.setBackgroundResource(R.drawable.buttonstyle);
            formIncomplete = false;
        } else {
            btnRegister.setBackgroundResource(R.drawable.buttondisablestyle);
            formIncomplete = true;
        }
    }

    /**
     * Create register request object to save user's registration information
     * @return register request
     */
    private RegisterRequest buildRegisterRequest() {

        // The user email fills both the first and the last argument, and the state resource is
        // sent alongside the state picked in the spinner.
        return new RegisterRequest(etUserEmail.getText().toString(),
                etPassword.getText().toString(), etCompanyName.getText().toString(),
                etCompanyAddress.getText().toString(),
                etCompanyCity.getText().toString(),
                selectedState,
                getString(R.string.state),
                etCompanyZip.getText().toString(),
                etCompanyPhone.getText().toString(),
                etCompanyFax.getText().toString(),
                etFirstName.getText().toString(),
                etLastName.getText().toString(),
                etUserEmail.getText().toString());
    }

    /**
     * Launch url in mobile default browser
     * @param url URL to display
     */
    private void openUrl(String url) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Select specified state in dropdown
     * @param state state to select
     */
    private void selectState(String state) {

        int selection = 0;

        // Matching ignores case. The loop doesn't stop early, so the last match would win, and no
        // match leaves 0, which selects the placeholder.
        for (int index = 0; index < stateNames.length; index++) {
            if(stateNames[index].toLowerCase().equals(state.toLowerCase())) {
                selection = index;
            }
        }

        spCompanyState.setSelection(selection, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor in the first field before the keyboard is toggled, so typing starts
        // there.
        etFirstName.requestFocus();
        getHomeActivity().trackEvent(getString(R.string.viewRegistration));
        getHomeActivity().toggleKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with showBackButton in onCreateView.
        getHomeActivity().leaveSubScreen();
    }

    @Override
    public void onDestroy() {
        // A reply after this would reach a fragment without its activity; cancelled, it ends in onFailure.
        if (registerCall != null) {
            registerCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Submit registration
     * @param request register request
     */
    public void submitRegistration(RegisterRequest request) {

        // Progress must already be showing, because both onResponse and onFailure call
        // hideProgress.
        Call<RegisterResponse> call = getHomeActivity().getApiService().registerUser(request);
        registerCall = call;
        call.enqueue(this);
    }

    @OnClick
    void clickPasswordToggle() {
        togglePasswordVisibility(ibPasswordToggle, etPassword);
    }

    @OnClick
    void clickRegister() {
        LogUtil.info("Clicked on register");

        // Guards against submitting a half-filled form, since the disabled look does not actually
        // disable the button.
        if(formIncomplete) {
            return;
        }
        LogUtil.info("will validate and call rest");

        validator.validate();
    }

    @OnClick
    void clickTerms() {
        LogUtil.info("Clicked on terms");

        getHomeActivity().trackEvent(getString(R.string.openTerms));

        // A boolean resource chooses between the external browser and the in-app WebViewFragment
        // for the same terms URL.
        if (getResources().getBoolean(R.bool.webContentModeBrowserOnly)) {
            openUrl(getString(R.string.terms_url));
        } else {
            // show fragment in app
            showFragment(WebViewFragment.newInstance(getString(R.string.terms_url),
                    getString(R.string.terms_and_conditions)), WebViewFragment.class.getSimpleName(), false);
        }
    }

    @OnClick
    void clickTraining() {
        getHomeActivity().trackEvent(getString(R.string.viewTraining));
        // The video id and title come from string resources; the false flag is passed through to
        // showFragment unchanged.
        showFragment(TrainingVideoFragment.newInstance(getString(R.string.training_video_id),
                getString(R.string.trainingvideos_title)), TrainingVideoFragment.class.getSimpleName(), false);
    }

    @OnTextChanged
    void onCompanyAddress(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyCity(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyName(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyPhone(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onCompanyZip(CharSequence text) {
        updateRegisterButton();
    }

    // listen for registration events
    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t) {
        // Also reached when onDestroy cancels the call; only logs, so the user sees no message.
        hideProgress();

        LogUtil.error("register failure: ");
        LogUtil.exception(t);
    }

    @OnTextChanged
    void onFirstName(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onLastName(CharSequence text) {
        updateRegisterButton();
    }

    @OnTextChanged
    void onPassword(CharSequence text) {
        updateRegisterButton();
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {

        hideProgress();

        // There are three outcomes: success with a success flag, success without it (where the
        // body's message is shown if there is one), and an HTTP error.
        if (response.isSuccessful()) {

            LogUtil.info("register response successful");
            if (response.body() != null)
                LogUtil.debug("register response access: " + response.body().getAccess()
                        + " status: " + response.body().getStatus());

            if (response.body() != null && response.body().isSuccess()) {
                LogUtil.info("success register event");
                getHomeActivity().trackEvent(getString(R.string.registerSuccess));
                // save current email address
                getHomeActivity().saveUserEmail(registeredEmail);
                // Back press returns to the previous screen; the Toast after it tells the user to
                // log in with the new password.
                getHomeActivity().onBackPressed();
                // Show success toast message
                Toast.makeText(getContext(), R.string.reg_success_login_with_pass, Toast.LENGTH_LONG).show();
            } else {
                LogUtil.error("error register event");
                getHomeActivity().trackEvent(getString(R.string.registerFailed));
                Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : getString(R.string.default_register_error), Toast.LENGTH_LONG).show();
            }

        } else {
            LogUtil.error("register error: " + response.errorBody());

            getHomeActivity().trackEvent(getString(R.string.registerFailed));
            String responseString = getString(R.string.default_register_error);

            // Falls back to the default text unless a body is present.
            if(response.body() != null)
              responseString = response.body().getMessage();

            Toast.makeText(getContext(), responseString, Toast.LENGTH_LONG).show();
        }
    }

    @OnTextChanged
    void onUserEmail(CharSequence text) {
        updateRegisterButton();
    }

    // listen for rest form validation events
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Each failing field gets all of its rule messages collated into one string.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        // Opens the dialog that the registration callbacks will dismiss.
        showProgress();

        // The request is built once here to read the email and again for submission; both are
        // built from the same form contents.
        registeredEmail = buildRegisterRequest().getEmail();

        submitRegistration(buildRegisterRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        // set page title
        getHomeActivity().setToolbarTitle(getString(R.string.register));
        getHomeActivity().showBackButton();
        // set validator
        validator = new Validator(this);
        // Set up after ButterKnife.bind, so the annotated fields already hold their views when
        // validation runs.
        validator.setValidationListener(this);

        // create state options
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(),
                        R.layout.spinner_states,
                        stateNames);
        adapter.setDropDownViewResource(R.layout.spinner_states_dropdown);
        spCompanyState.setAdapter(adapter);

        // listen for a selection
        spCompanyState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
                // Stores the code shown at that position, or the placeholder at position 0, then
                // rechecks the form.
                selectedState = (String) adapter.getItemAtPosition(pos);

                LogUtil.debug("*** state selected: " + selectedState);

                updateRegisterButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateRegisterButton();
            }
        });
        // Preselects the state from the app's state resource, or the placeholder if it matches no
        // entry.
        selectState(getString(R.string.state));

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // The keyboard's Done action submits through clickRegister, so the same
                // completeness guard and validation apply.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clickRegister();
                    handled = false;
                }

                return handled; // false allows the keyboard to close.
            }
        });

        return view;
    }

}
