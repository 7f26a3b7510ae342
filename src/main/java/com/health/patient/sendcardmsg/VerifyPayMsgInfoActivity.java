/*
 * Does nothing until the confirm button is tapped; the code goes back as typed, with no trimming
 * or length check, and an empty field returns an empty string.
 */
package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * Card payment's SMS check: the confirm button returns the typed code under "verify_msg".
 */
public class VerifyPayMsgInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pay_msg_info);
        findViewById(R.id.verify_msg_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("verify_msg", ((EditText) findViewById(R.id.verify_msg_code)).getText().toString());
                // The result is set before finish, so the caller receives RESULT_OK together with
                // the code.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
