/*
 * Collects X/Y data points from manual entry or a picked CSV file and shows each point as a table
 * row with its own Delete button. Importing takes two steps: the Import button opens a file
 * picker, onActivityResult reads the file into the list view and sets check to 1, and the confirm
 * button then turns GlobalVar's CSV columns into table rows. xList, yList and btnDeleteList are
 * parallel lists, so index i in each belongs to the same row, and every add and delete changes all
 * three together. The Generate button checks the lists, can swap the axes, and then starts
 * GraphActivity.
 */
package com.drabevio.stanxy;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the X/Y points entered by hand or imported from CSV, the axis units, and hands them to the
 * graph screen through GlobalVar. The point and unit lists are static and outlive this activity
 * instance, so a new instance empties them, as its table starts empty.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the CSV picker; onActivityResult acts only on results that carry it.
     */
    public static final int GALLERY_CHOOSER_INTENT = 1;

    public static ArrayList<Double> xList = new ArrayList<>();
    public static ArrayList<Double> yList = new ArrayList<>();
    public static ArrayList<String> yUnitList = new ArrayList<>();
    public static ArrayList<String> xUnitList = new ArrayList<>();
    /**
     * Holds one Delete button per data row, at the same index as that row's values in xList and
     * yList; a button's position here is how its click handler finds which values to remove.
     */
    public static ArrayList<Button> btnDeleteList = new ArrayList<>();
    /**
     * Point count taken when Generate is pressed and copied to GlobalVar; rows added or deleted
     * later do not update it.
     */
    public static int arraySize;

    public static List<String> csvXList = new ArrayList<>();
    public static List<String> csvYList = new ArrayList<>();

    /**
     * Is 1 while the switch is on, and then Generate passes the Y values as X and the X values as
     * Y.
     */
    public int checkSwitch;

    /**
     * Holds the picker's path; fixedFilepath is the same path with the "/storage/emulated/0/"
     * prefix removed so it can be joined to the external storage directory.
     */
    public static String filepath = "";
    public static String fixedFilepath = "";
    /**
     * Set to 1 after a CSV is read in onActivityResult; btnCfm adds rows only while it is 1 and
     * then resets it to 0, so pressing confirm twice does not add the same rows twice.
     */
    int check;

    InputStream inputStream;
    ItemArrayAdapter itemArrayAdapter;
    ListView listView;
    String temp;

    public TableLayout tableLayout;
    Double value1, value2;

    String checkText, tempHeaderUnitX, tempHeaderUnitY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        xList.clear();
        yList.clear();
        xUnitList.clear();
        yUnitList.clear();
        btnDeleteList.clear();

        setContentView(R.layout.activity_main);

        // checkSwitch mirrors this switch and is read only when Generate is pressed.
        Switch switchButton = (Switch) findViewById(R.id.switchButton);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    checkSwitch = 1;
                }
                else
                {
                    checkSwitch = 0;
                }
            }
        });

        Button btnCfm = (Button)findViewById(R.id.btnCfm);
        btnCfm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (check==1){

                    // These are assigned by reference, not copied, so csvXList and csvYList are the
                    // same list objects as in GlobalVar.
                    csvXList = GlobalVar.csvXList; //Storing csv values to another name in mainActivity
                    csvYList = GlobalVar.csvYList;

                    // An empty CSV column adds no rows, but check is still reset below.
                    if (!csvXList.isEmpty()){
                        // csvYList must have at least as many entries as csvXList, or get(i) throws.
                        // A row whose X or Y is not a number, such as a header row, is skipped.
                        for (int i=0; i<csvXList.size(); i++){
                            if (!isNumber(csvXList.get(i)) || !isNumber(csvYList.get(i))){
                                continue;
                            }
                            // Both cells already passed isNumber, so these parses cannot throw.
                            Double tempX = Double.parseDouble(csvXList.get(i));
                            Double tempY = Double.parseDouble(csvYList.get(i));

                            final TableRow tableRow= new TableRow(MainActivity.this); //Inflate new row to Table
                            TableLayout.LayoutParams tableRowParam = new TableLayout.LayoutParams
                                    (TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
                            tableRow.setLayoutParams(tableRowParam);
                            // With a weight sum of 3 and three cells of width 0 and weight 1, each
                            // column takes a third of the row.
                            tableRow.setWeightSum(3f);

                            final TextView textViewX = new TextView(MainActivity.this);
                            // The text is the Double's string form, so a CSV cell "2" shows as
                            // "2.0".
                            textViewX.setText(tempX+"");
                            textViewX.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.MATCH_PARENT, 1.0f));
                            textViewX.setGravity(Gravity.CENTER);
                            xList.add(tempX);

                            final TextView textViewY = new TextView(MainActivity.this);
                            textViewY.setText(tempY+"");
                            textViewY.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.MATCH_PARENT, 1.0f));
                            textViewY.setGravity(Gravity.CENTER);
                            yList.add(tempY);

                            final Button button = new Button(MainActivity.this);
                            button.setText("Delete");
                            button.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.MATCH_PARENT, 1.0f));
                            btnDeleteList.add(button);
                            // Values are removed by the button's position in btnDeleteList, not by
                            // the row's index in the table; with rows A, B, C, deleting B gives
                            // index 1 and removes B's X, Y and button, and C then moves to index 1
                            // in all three lists.
                            button.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    TableRow parent = (TableRow) v.getParent();
                                    tableLayout.removeView(parent);

                                    //Remove from arraylist for x and y
                                    int index = btnDeleteList.indexOf(v);
                                    xList.remove(index);
                                    yList.remove(index);
                                    btnDeleteList.remove(index);
                                }
                            });

                            tableRow.addView(textViewX);
                            tableRow.addView(textViewY);
                            tableRow.addView(button);

                            tableLayout.addView(tableRow);

                        }
                    }
                    check = 0;


                }

                else
                check = 0;
            }

        });

        Button btnImport = (Button)findViewById(R.id.btnImport);
        // Importing only reads the file into the list view; its points join the table when btnCfm
        // is pressed afterwards.
        btnImport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_GET_CONTENT with type text/csv asks any app that can supply such a file
                // to return one.
                intent.setType("text/csv");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The result comes back in onActivityResult with this request code.
                startActivityForResult(intent, GALLERY_CHOOSER_INTENT);
            }
        });

        // tableLayout must be set before the header row is added below and before any row's delete
        // handler runs.
        tableLayout = (TableLayout)findViewById(R.id.table);

        Button btnUnitSubmit = (Button) findViewById(R.id.btnUnitSubmit);
        btnUnitSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                EditText editUnitX = (EditText)findViewById(R.id.editUnitX);
                EditText editUnitY = (EditText)findViewById(R.id.editUnitY);

                String tempEditTextX = editUnitX.getText().toString();
                String tempEditTextY = editUnitY.getText().toString();

                if(tempEditTextX.isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "X/Y unit is not entered", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else if (tempEditTextY.isEmpty()){
                    Toast toast = Toast.makeText(getApplicationContext(), "X/Y value is not entered", Toast.LENGTH_SHORT);
                    toast.show();
                }

                else {

                Toast toast = Toast.makeText(getApplicationContext(), "Successfully set X/Y Units", Toast.LENGTH_SHORT);
                toast.show();

                // Each unit list holds at most one entry, the latest submitted unit, because
                // removeAll on the list itself empties it before the new value goes in; submitting
                // "s" and then "ms" leaves xUnitList as ["ms"].
                if (xUnitList.isEmpty())
                    xUnitList.add(editUnitX.getText().toString()); //Get the unit value from onclick and store in this array list
                else{
                    xUnitList.removeAll(xUnitList);
                    xUnitList.add(editUnitX.getText().toString()); //Get the unit value from onclick and store in this array list
                    tempHeaderUnitX = editUnitX.getText().toString();
                }

                if (yUnitList.isEmpty())
                    yUnitList.add(editUnitY.getText().toString());
                else{
                    yUnitList.removeAll(yUnitList);
                    yUnitList.add(editUnitY.getText().toString());
                    tempHeaderUnitY = editUnitY.getText().toString();
                    }


                }

            }
        });

        Button btnGenerate = (Button) findViewById(R.id.btnGenerate);
        btnGenerate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The checks run in this order, so with no points the missing-values toast shows
                // even if the units are also missing. Only xUnitList is tested because this
                // activity fills xUnitList and yUnitList together.
                if (xList.isEmpty()){
                    Toast.makeText(getApplicationContext(), "X and/or" +" Y value" +" is missing", Toast.LENGTH_SHORT).show();
                }

                else if (xUnitList.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Enter X and Y Units", Toast.LENGTH_SHORT).show();
                }

                else if (xList.size()==1){
                    Toast.makeText(getApplicationContext(), "Please enter more X/Y values", Toast.LENGTH_SHORT).show();
                }

                else {
                    arraySize = xList.size();

                    if (checkSwitch == 0) {
                        // The lists are handed over by reference, not copied, so GlobalVar and
                        // this activity share the same list objects.
                        GlobalVar.xList = xList;
                        GlobalVar.yList = yList;
                    }
                    else{
                        //Reversed of X & Y if switch is on
                        GlobalVar.xList = yList;
                        GlobalVar.yList = xList;
                    }


                    GlobalVar.xUnitList = xUnitList;
                    GlobalVar.yUnitList = yUnitList;

                    GlobalVar.arraySize = arraySize;

                    // GraphActivity gets its data from GlobalVar; nothing is put in the Intent.
                    Intent intent = new Intent(v.getContext(), GraphActivity.class);
                    startActivity(intent);
                }
            }
        });

        final EditText editTextX = (EditText) findViewById(R.id.editTextX);
        final EditText editTextY = (EditText) findViewById(R.id.editTextY);
        Button button1 = (Button) findViewById(R.id.button1);

        //Start creating header row for both X and Y column
        final TableRow headerRow= new TableRow(MainActivity.this);
        TableLayout.LayoutParams headerrowLayout = new TableLayout.LayoutParams
                (TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
        headerRow.setBackgroundColor(Color.parseColor("#D4CCC5"));
        headerRow.setLayoutParams(headerrowLayout);
        headerRow.setWeightSum(3f);

        final TextView headerX = new TextView(this);
        headerX.setText("X values");
        headerX.setGravity(Gravity.CENTER);
        headerX.setLayoutParams(new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f));

        headerRow.addView(headerX);

        final TextView headerY = new TextView(this);
        headerY.setText("Y values");
        headerY.setGravity(Gravity.CENTER);
        headerY.setLayoutParams(new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f));

        headerRow.addView(headerY);

        final TextView headerDelete = new TextView(this);
        headerDelete.setText("Delete");
        headerDelete.setGravity(Gravity.CENTER);
        headerDelete.setLayoutParams(new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1.0f));

        headerRow.addView(headerDelete);

        tableLayout.addView(headerRow);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editTextX.getText().equals("") || editTextY.getText().equals("")){
                    //Check for empty space
                }
                else if (editTextY.getText().equals("") && editTextX.getText().equals("")){

                }

                else {
                    String checkTempX = editTextX.getText().toString();
                    String checkTempY = editTextY.getText().toString();

                    // The checks below run in order: empty X, non-numeric X, non-numeric Y, then
                    // empty Y. With X "abc" and Y empty, the X error shows, not the missing-value
                    // one.
                    if (checkTempX.isEmpty()){

                        Toast.makeText(getApplicationContext(), "X/Y value is missing", Toast.LENGTH_SHORT).show();
                    }

                    else if (!isNumber(checkTempX))
                        Toast.makeText(getApplicationContext(), "Invalid input for X value", Toast.LENGTH_SHORT).show();

                    else if (!checkTempY.isEmpty() && !isNumber(checkTempY))
                        Toast.makeText(getApplicationContext(), "Invalid input for Y Value", Toast.LENGTH_SHORT).show();

                    else if (checkTempY.isEmpty()){
                        Toast.makeText(getApplicationContext(), "X/Y value is missing", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        // Both fields passed isNumber above, so these parses do not throw.
                        Double tempX = Double.parseDouble(editTextX.getText().toString()); //locate the x value
                        Double tempY = Double.parseDouble(editTextY.getText().toString()); //locate the y value

                        final TableRow tableRow= new TableRow(MainActivity.this); //Inflate new row to Table
                        TableLayout.LayoutParams tableRowParam = new TableLayout.LayoutParams
                                (TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
                        tableRow.setLayoutParams(tableRowParam);
                        tableRow.setWeightSum(3f);

                        final TextView textViewX = new TextView(MainActivity.this);
                        textViewX.setText(tempX+"");
                        textViewX.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.0f));
                        textViewX.setGravity(Gravity.CENTER);

                        xList.add(tempX);

                        final TextView textViewY = new TextView(MainActivity.this);
                        textViewY.setText(tempY+"");
                        textViewY.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.0f));
                        textViewY.setGravity(Gravity.CENTER);

                        yList.add(tempY);

                        final Button button = new Button(MainActivity.this);
                        button.setText("Delete");
                        button.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.0f));

                        // The button goes at the end of btnDeleteList, matching the values just
                        // appended to xList and yList, so all three lists stay the same length.
                        btnDeleteList.add(button);

                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                TableRow parent = (TableRow) v.getParent();
                                tableLayout.removeView(parent);

                                //Remove from arraylist for x and y
                                int index = btnDeleteList.indexOf(v);
                                xList.remove(index);
                                yList.remove(index);
                                btnDeleteList.remove(index);

                            }
                        });

                        tableRow.addView(textViewX);
                        tableRow.addView(textViewY);
                        tableRow.addView(button);
                        tableLayout.addView(tableRow);

                        // Clearing both fields readies them for the next point.
                        editTextX.setText("");
                        editTextY.setText("");


                    }
                }

            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }

        // invalidate UI elements after screen rotation
        // i.e. measure, layout, and draw the UI again
        tableLayout.invalidate();
    }

    public void onRadioButtonClicked(View view) {

        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            default:
                break;
        }

    }

    /**
     * Returning true shows the menu inflated from R.menu.main.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * btOk is looked up before show(), so the dialog's layout must already be set when the
     * AboutUsDlg constructor returns, or findViewById gives null here.
     */
    public void openDialog(){
        final AboutUsDlg dialog = new AboutUsDlg(this);
        dialog.setTitle("About Us");


        Button btnClose = (Button) dialog.findViewById(R.id.btOk);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The action_settings item opens the About dialog; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                openDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data){

        super.onActivityResult(requestCode, resultCode, data);
        try {

            // resultCode is not checked, so a cancelled picker passes a null Intent; the resulting
            // exception is caught below and check stays unset.
            if(requestCode == GALLERY_CHOOSER_INTENT){
                // getCsvFilePath returns null when it fails, and the replace call then throws; the
                // catch below absorbs that.
                filepath = getCsvFilePath(data);
                // For "/storage/emulated/0/data/pts.csv" this gives "data/pts.csv", which is then
                // joined to getExternalStorageDirectory(); a path without the prefix is left
                // unchanged.
                fixedFilepath = filepath.replace("/storage/emulated/0/", "");
                listView = (ListView) findViewById(R.id.list_view);
                // A new adapter is built on each import, so the list shows only the latest file's
                // rows.
                itemArrayAdapter = new ItemArrayAdapter(getApplicationContext(), R.layout.single_list_item);
                // Saving the list view's state and restoring it after setAdapter keeps its scroll
                // position across the adapter swap.
                Parcelable state = listView.onSaveInstanceState();
                listView.setAdapter(itemArrayAdapter);
                listView.onRestoreInstanceState(state);
                File sdcard = Environment.getExternalStorageDirectory();
                File file = new File(sdcard,fixedFilepath);
                // A content URI's path names no file, so such a picked CSV is read through its
                // provider.
                InputStream fileInputStream = "text/csv".equals(data.getType())
                        && ContentResolver.SCHEME_CONTENT.equals(data.getScheme())
                        ? getContentResolver().openInputStream(data.getData())
                        : new FileInputStream(file);
                CSVReader csv = new CSVReader(fileInputStream);
                List<String[]> scoreList = csv.read();
                // Each parsed row becomes one item in the list view.
                for (String[] scoreData : scoreList) {
                    itemArrayAdapter.add(scoreData);
                }
                // Any exception before this point skips this line, so check keeps its earlier
                // value and btnCfm does not take the new file.
                check = 1;
            }
        }

        catch (Throwable tr){
        }
    }

    public String getCsvFilePath(Intent intent)
    {
        // Stays "" when the result's type is neither null nor text/csv.
        String selectedCsvPath = "";
        try {

            Uri csvfile = intent.getData();

            // With no MIME type on the result, the path is read from the media provider's DATA
            // column. With type text/csv, the URI's path is used directly; onActivityResult reads a
            // content URI through its provider instead.
            if (intent.getType() == null) {

                // Only the MediaStore DATA column, which holds the file path, is requested.
                String[] filePath = { MediaStore.Images.Media.DATA };

                Cursor c = getContentResolver().query(csvfile, filePath, null, null,null);

                try {
                    c.moveToFirst();

                    int columnIndex = c.getColumnIndex(filePath[0]);

                    selectedCsvPath = c.getString(columnIndex);
                } finally {
                    // The finally block closes the cursor even if reading the column throws.
                    c.close();
                }

            } else if (intent.getType().equals("text/csv")){

                selectedCsvPath = csvfile.getPath();
            }
        } catch (Exception e) {
            // Any exception, such as from a null Intent, gives null instead of a path.
            return null;
        }
        return selectedCsvPath;
    }

    /**
     * True when Double.parseDouble accepts the text. A signed decimal field can still hold text it
     * refuses, such as "", ".", "-" or "-.".
     */
    static boolean isNumber(String text) {
        try {
            // parseDouble trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
            // "Infinity", so these count as numbers too.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Splits each line of inputStream on commas into a String array, one array per line, and
     * closes the stream when done. String.split drops trailing empty strings, so "1,2,," gives
     * ["1", "2"], and a comma inside quotes still splits the line.
     */
    public List read(){
        List resultList = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String csvLine;
            // read every line of the file into the line-variable, one line at a time
            while ((csvLine = reader.readLine()) != null) {
                String[] row = csvLine.split(",");
                resultList.add(row);
            }
        }

        catch (IOException ex) {
            // The IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException("Error in reading CSV file: "+ex);
        }

        finally {
            try {
                // The stream is closed in finally, whether the loop ended normally or threw.
                inputStream.close();
            }
            catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: "+e);
            }
        }
        return resultList;
    }
}
