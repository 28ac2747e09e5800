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

import q0.b_2;
import q0.c_2;

/**
 * Binds the registration form's fields and handlers onto the target fragment in the constructor.
 * Each id's field and method names must match the members on RegisterFragment.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View view99;

  /**
   * Each watcher is held in its own field. Only onTextChanged forwards to the target; the before
   * and after callbacks are left empty.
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

  private View view108;

  private View view109;

  private View view110;

  private View view111;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The same view object is both assigned to the target field and given the watcher, so the
    // field and the callback always refer to one widget.
    view = c_2.b(source, R.id.etFirstName, "field 'etFirstName' and method 'onFirstName'");
    target.etFirstName = c_2.a(view, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    view99 = view;
    view99TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This runs on every change to the text, including text set from code, and passes the full
        // current text each time.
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
    view = c_2.b(source, R.id.etLastName, "field 'etLastName' and method 'onLastName'");
    target.etLastName = c_2.a(view, R.id.etLastName, "field 'etLastName'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyName, "field 'etCompanyName' and method 'onCompanyName'");
    target.etCompanyName = c_2.a(view, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyPhone, "field 'etCompanyPhone' and method 'onCompanyPhone'");
    target.etCompanyPhone = c_2.a(view, R.id.etCompanyPhone, "field 'etCompanyPhone'", EditText.class);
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
    // The fax field is bound as a field only. Typing in it calls nothing on the target, unlike the
    // fields around it.
    target.etCompanyFax = c_2.c(source, R.id.etCompanyFax, "field 'etCompanyFax'", EditText.class);
    view = c_2.b(source, R.id.etCompanyAddress, "field 'etCompanyAddress' and method 'onCompanyAddress'");
    target.etCompanyAddress = c_2.a(view, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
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
    view = c_2.b(source, R.id.etCompanyCity, "field 'etCompanyCity' and method 'onCompanyCity'");
    target.etCompanyCity = c_2.a(view, R.id.etCompanyCity, "field 'etCompanyCity'", EditText.class);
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
    // The state spinner is bound as a field only, with no selection callback here.
    target.spCompanyState = c_2.c(source, R.id.spCompanyState, "field 'spCompanyState'", Spinner.class);
    view = c_2.b(source, R.id.etCompanyZip, "field 'etCompanyZip' and method 'onCompanyZip'");
    target.etCompanyZip = c_2.a(view, R.id.etCompanyZip, "field 'etCompanyZip'", EditText.class);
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
    view = c_2.b(source, R.id.etUserEmail, "field 'etUserEmail' and method 'onUserEmail'");
    target.etUserEmail = c_2.a(view, R.id.etUserEmail, "field 'etUserEmail'", EditText.class);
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
    view = c_2.b(source, R.id.etPassword, "field 'etPassword' and method 'onPassword'");
    target.etPassword = c_2.a(view, R.id.etPassword, "field 'etPassword'", EditText.class);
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
    // The layout id passwordToggle binds to the field ibPasswordToggle. The id and the field name
    // differ, so rename them separately.
    view = c_2.b(source, R.id.passwordToggle, "field 'ibPasswordToggle' and method 'clickPasswordToggle'");
    target.ibPasswordToggle = c_2.a(view, R.id.passwordToggle, "field 'ibPasswordToggle'", ImageButton.class);
    view108 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        // The clicked view p0 is not passed on, because clickPasswordToggle takes no arguments.
        target.clickPasswordToggle();
      }
    });
    view = c_2.b(source, R.id.btnRegister, "field 'btnRegister' and method 'clickRegister'");
    target.btnRegister = c_2.a(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    view109 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clickRegister();
      }
    });
    // The terms button gets a click handler but no field on the target, so the fragment cannot
    // reach this view directly.
    view = c_2.b(source, R.id.btnTerms, "method 'clickTerms'");
    view110 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clickTerms();
      }
    });
    // Like btnTerms, this button is bound only through its click handler.
    view = c_2.b(source, R.id.btnTraining, "method 'clickTraining'");
    view111 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.clickTraining();
      }
    });
  }
}
