/*
 * Connects a RegisterFragment's layout to its fields and handlers. The constructor looks up each
 * required view in source and casts it into the matching target field. Each text field gets a
 * TextWatcher that passes its current text to a target method, and each button gets a debouncing
 * click listener. Every view that carries a listener is kept in a viewNN field, with its watcher
 * where there is one, so that unbind can detach exactly those listeners. unbind must run at most
 * once, because target is cleared first and a second call throws.
 */
package com.caldalor.occ.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released,
   * which unbind checks to reject a second call.
   */
  private RegisterFragment target;

  /**
   * Holds the first-name EditText so unbind can remove view99TextWatcher from the same view
   * instance; view100 to view107 pair with their watchers in the same way for the other text
   * fields.
   */
  private View view99;

  /**
   * The watcher is an anonymous object, so this reference is the only way unbind can later remove
   * it from the view.
   */
  private TextWatcher view99TextWatcher;

  private View view100;

  private TextWatcher view100TextWatcher;

  private View view101;

  private TextWatcher view101TextWatcher;

  private View view102;

  private TextWatcher view102TextWatcher;

  private View view103;

  private TextWatcher view103TextWatcher;

  private View view104;

  private TextWatcher view104TextWatcher;

  private View view105;

  private TextWatcher view105TextWatcher;

  private View view106;

  private TextWatcher view106TextWatcher;

  private View view107;

  private TextWatcher view107TextWatcher;

  /**
   * view108 to view111 hold the four clickable views whose listeners unbind resets to null; the
   * buttons have no watchers.
   */
  private View view108;

  private View view109;

  private View view110;

  private View view111;

  /**
   * Lookup order follows the layout fields; any id that is missing, or a view of the wrong type,
   * makes the Utils call fail, and the description string names the field and method in that
   * failure.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etFirstName, "field 'etFirstName' and method 'onFirstName'");
    target.etFirstName = Utils.castView(view, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    view99 = view;
    // Only onTextChanged forwards, passing the whole current text p0 rather than the changed
    // range, so target sees the full contents after every edit; the other two callbacks are empty.
    view99TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFirstName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view99TextWatcher);
    view = Utils.findRequiredView(source, R.id.etLastName, "field 'etLastName' and method 'onLastName'");
    target.etLastName = Utils.castView(view, R.id.etLastName, "field 'etLastName'", EditText.class);
    view100 = view;
    view100TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLastName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view100TextWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName' and method 'onCompanyName'");
    target.etCompanyName = Utils.castView(view, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    view101 = view;
    view101TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view101TextWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyPhone, "field 'etCompanyPhone' and method 'onCompanyPhone'");
    target.etCompanyPhone = Utils.castView(view, R.id.etCompanyPhone, "field 'etCompanyPhone'", EditText.class);
    view102 = view;
    view102TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyPhone(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view102TextWatcher);
    // The fax field has no handler, so it is looked up and cast in one step, and no view or
    // watcher is stored for unbind.
    target.etCompanyFax = Utils.findRequiredViewAsType(source, R.id.etCompanyFax, "field 'etCompanyFax'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etCompanyAddress, "field 'etCompanyAddress' and method 'onCompanyAddress'");
    target.etCompanyAddress = Utils.castView(view, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
    view103 = view;
    view103TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyAddress(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view103TextWatcher);
    view = Utils.findRequiredView(source, R.id.etCompanyCity, "field 'etCompanyCity' and method 'onCompanyCity'");
    target.etCompanyCity = Utils.castView(view, R.id.etCompanyCity, "field 'etCompanyCity'", EditText.class);
    view104 = view;
    view104TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyCity(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view104TextWatcher);
    // The state spinner is bound as a field only; no listener is attached, so unbind just nulls
    // the field.
    target.spCompanyState = Utils.findRequiredViewAsType(source, R.id.spCompanyState, "field 'spCompanyState'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.etCompanyZip, "field 'etCompanyZip' and method 'onCompanyZip'");
    target.etCompanyZip = Utils.castView(view, R.id.etCompanyZip, "field 'etCompanyZip'", EditText.class);
    view105 = view;
    view105TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCompanyZip(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view105TextWatcher);
    view = Utils.findRequiredView(source, R.id.etUserEmail, "field 'etUserEmail' and method 'onUserEmail'");
    target.etUserEmail = Utils.castView(view, R.id.etUserEmail, "field 'etUserEmail'", EditText.class);
    view106 = view;
    view106TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUserEmail(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view106TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onPassword'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    view107 = view;
    view107TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassword(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view107TextWatcher);
    // The layout id passwordToggle binds to the field ibPasswordToggle.
    view = Utils.findRequiredView(source, R.id.passwordToggle, "field 'ibPasswordToggle' and method 'clickPasswordToggle'");
    target.ibPasswordToggle = Utils.castView(view, R.id.passwordToggle, "field 'ibPasswordToggle'", ImageButton.class);
    view108 = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so
    // clickPasswordToggle runs once per burst instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPasswordToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    view109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    // btnTerms and btnTraining have method bindings only, so no target field is assigned; unbind
    // only clears their listeners.
    view = Utils.findRequiredView(source, R.id.btnTerms, "method 'clickTerms'");
    view110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTraining, "method 'clickTraining'");
    view111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTraining();
      }
    });
  }

  /**
   * Clears the target's fields first and then detaches every listener, using the stored views and
   * watchers so that each one is removed from the view it was added to.
   */
  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // target is copied to a local and then nulled, so a repeated unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled; the terms and training buttons have no
    // fields on target.
    target.etFirstName = null;
    target.etLastName = null;
    target.etCompanyName = null;
    target.etCompanyPhone = null;
    target.etCompanyFax = null;
    target.etCompanyAddress = null;
    target.etCompanyCity = null;
    target.spCompanyState = null;
    target.etCompanyZip = null;
    target.etUserEmail = null;
    target.etPassword = null;
    target.ibPasswordToggle = null;
    target.btnRegister = null;

    ((TextView) view99).removeTextChangedListener(view99TextWatcher);
    view99TextWatcher = null;
    view99 = null;
    ((TextView) view100).removeTextChangedListener(view100TextWatcher);
    view100TextWatcher = null;
    view100 = null;
    ((TextView) view101).removeTextChangedListener(view101TextWatcher);
    view101TextWatcher = null;
    view101 = null;
    ((TextView) view102).removeTextChangedListener(view102TextWatcher);
    view102TextWatcher = null;
    view102 = null;
    ((TextView) view103).removeTextChangedListener(view103TextWatcher);
    view103TextWatcher = null;
    view103 = null;
    ((TextView) view104).removeTextChangedListener(view104TextWatcher);
    view104TextWatcher = null;
    view104 = null;
    ((TextView) view105).removeTextChangedListener(view105TextWatcher);
    view105TextWatcher = null;
    view105 = null;
    ((TextView) view106).removeTextChangedListener(view106TextWatcher);
    view106TextWatcher = null;
    view106 = null;
    ((TextView) view107).removeTextChangedListener(view107TextWatcher);
    view107TextWatcher = null;
    view107 = null;
    // Passing null to setOnClickListener drops the debouncing listener and its reference to
    // target.
    view108.setOnClickListener(null);
    view108 = null;
    view109.setOnClickListener(null);
    view109 = null;
    view110.setOnClickListener(null);
    view110 = null;
    view111.setOnClickListener(null);
    view111 = null;
  }
}
