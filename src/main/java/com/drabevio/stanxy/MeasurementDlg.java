/*
 * Builds a dialog that shows a fit's R² and the straight-line formula y = (a)x + (b), with each
 * value formatted to two decimal places.
 */
package com.drabevio.stanxy;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MeasurementDlg extends Dialog
{
    private static Context context;
    public Button btnClose;
    public TextView tvRSquared;
    public TextView tvFormula;
    private Context context1;


    public MeasurementDlg(Context context, double rSquared, double formulaA, double formulaB)
    {
        super(context);

        // Set content view on the Dialog
        setContentView(R.layout.measurement_dialog);

        // These lookups need setContentView first, or findViewById returns null.
        tvRSquared = (TextView) findViewById(R.id.tvRSquared);

        tvFormula = (TextView) findViewById(R.id.tvFormula);

        // With "#.00" a zero integer part is left out, so an R² of 0.987 shows as ".99", and a
        // coefficient of -1.5 shows as "(-1.50)".
        DecimalFormat df = new DecimalFormat("#.00");

        tvRSquared.setText("R\u00B2 = " + df.format(rSquared));
        tvFormula.setText("y = (" + df.format(formulaA) + ")x +(" + df.format(formulaB) + ")");
    }

    public static void main(String[] args)
    {

    }
}
