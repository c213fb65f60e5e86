/*
 * Plots the shared x and y data as a scatter chart with a least-squares best fit line. It also
 * predicts y from an entered x or x from an entered y, and shows statistics in a dialog. onCreate
 * takes the lists from GlobalVar, computes Pearson r and r squared once, wires the listeners, then
 * calls openChart. openChart rebuilds the whole chart on every call and first runs bestFitLine to
 * refresh the slope formulaA and the intercept formulaB. Predicted points are appended to the
 * shared lists as well as to the prediction lists, and the back key trims them off again.
 */
package com.drabevio.stanxy;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Length the shared x and y lists are cut back to when the back key is pressed.
	 */
	public int arraySize;
	Context context;
	private static final String[] themeArray = {"Default", "Contrast"};
	public ArrayList<Double> xList = new ArrayList<Double>();														// to get the list from GlobalVar for current data 
	public ArrayList<Double> yList = new ArrayList<Double>();
	public ArrayList<String> yUnitList = new ArrayList<String>();													// to get the list of yUnit 
	public ArrayList<String> xUnitList = new ArrayList<String>(); 
	/**
	 * Points computed from the fit, drawn as the last series; they are also searched so that a
	 * repeated entry is not added twice.
	 */
	public ArrayList<Double> predictedXList = new ArrayList<Double>();												// to store entered manual data during key in
	public ArrayList<Double> predictedYList = new ArrayList<Double>();
	private GraphicalView mChart;
	/**
	 * Numerator and denominator of Pearson r, set once in onCreate.
	 */
	double topEquation;
	double bottomEquation;
	/**
	 * Line width and point size of the chart; progressCount is the base, so seek value 0 gives 10
	 * and seek value 5 gives 15.
	 */
	int progress = 10;
	int progressCount = 10;
	double rTotal;
	/**
	 * 0 until the spinner reports a selection, 1 for "Default", 2 for "Contrast"; 0 and 1 draw the
	 * same colours.
	 */
	public int themeChoice = 0;
	public int inputAxis = 0;
	/**
	 * Fitted line y = formulaA * x + formulaB, recomputed by bestFitLine on each openChart call.
	 */
	public double formulaA;
	public double formulaB;
	TextView resultXY;
	private SeekBar seekBar;
	double tempX1;
	double tempX2;
	double tempY1;
	double tempY2;
	double temp = 0;
	/**
	 * Sums accumulated only in onCreate; as instance fields they start at zero, so rSquare
	 * reflects the data as it stood when the screen opened.
	 */
	double totalX, totalY, totalXSquare, totalYSquare, totalXY, numOfPairs, rSquare, yIntercept;
	TextView tvBuffer1;
	TextView tvBuffer2;
	DecimalFormat df = new DecimalFormat("#.0000");
	/**
	 * Formats results to two decimals, e.g. 7 becomes "7.00".
	 */
	DecimalFormat df2 = new DecimalFormat("#.00");
	double gradientVal;
	String displayRSquare;
	String lineFormula;
	String tempStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph);
		// These assign references, not copies, so points added here also appear in GlobalVar.xList
		// and GlobalVar.yList.
		xList = GlobalVar.xList; 																				// Get X list from GlobalVar
		yList = GlobalVar.yList; 																	 			// Get Y list from GlobalVar
		xUnitList = GlobalVar.xUnitList;  																		// get x unit list
		yUnitList = GlobalVar.yUnitList; 
		arraySize = GlobalVar.arraySize;
		formulaA = 0.0;
		formulaB = 0.0;

		// Assumes yList has at least as many entries as xList.
		for (int i = 0; i < xList.size(); i++){
			totalX += xList.get(i);
			totalY += yList.get(i);
			totalXSquare += xList.get(i) * xList.get(i);
			totalYSquare += yList.get(i) * yList.get(i);
			numOfPairs++;
			totalXY += xList.get(i) * yList.get(i);
		}
		// Example: points (1,2),(2,4),(3,6) give n=3, sums 6, 12, 28, 14 and 56, so top = 84 - 72
		// = 12, bottom = sqrt(6 * 24) = 12, and r = 1. If every x is equal, top and bottom are
		// both 0, so rTotal is NaN.
		topEquation = ((numOfPairs * totalXY) - (totalX * totalY));
		bottomEquation = Math.sqrt(((numOfPairs * totalXSquare) - (totalX * totalX))*((numOfPairs * totalYSquare) - (totalY * totalY)));
		rTotal = topEquation/bottomEquation;
		rSquare = (rTotal)*(rTotal);

		initializeVariables();

		RadioGroup radioGroupOne = (RadioGroup)findViewById(R.id.radioGroupOne);
		radioGroupOne
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// inputAxis 1 means the typed value is an X to solve for Y, 2 means a Y to
						// solve for X, 0 means nothing chosen.
						if (checkedId == R.id.radioX) {
							inputAxis = 1;
						} else if (checkedId == R.id.radioY) {
							inputAxis = 2;
						}else{
							inputAxis = 0;
						}
					}
				});

		resultXY = (TextView)findViewById(R.id.resultXY);
		resultXY.setTextColor(Color.parseColor("#000000"));

		Button btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editTextInput = (EditText)findViewById(R.id.editTextInput);
				String temptext = editTextInput.getText().toString();	
				// formulaA is zero here only when the fitted slope is exactly zero, because
				// openChart already ran bestFitLine during onCreate.
				if (formulaA == 0){
					if (inputAxis != 0 && !MainActivity.isNumber(temptext)){
						Toast.makeText(getApplicationContext(), (inputAxis == 1 ? "X" : "Y") + " value is invalid/not entered" ,Toast.LENGTH_SHORT).show();
					}else if (inputAxis == 1){
						predictedXList.add(Double.parseDouble(editTextInput.getText().toString()));
						predictedYList.add(formulaB);
						openChart();
					}else if (inputAxis == 2){
						predictedYList.add(Double.parseDouble(editTextInput.getText().toString()));
						predictedXList.add(0.0);
						openChart();
					}else if (inputAxis == 0){
						Toast.makeText(getApplicationContext(), "Select X/Y" ,Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
					}
				}else{
					if (inputAxis == 1){
						// Text that Double.parseDouble cannot parse, such as "" or "-.", is rejected.
						if (MainActivity.isNumber(temptext)){
							// A repeated x shows the answer again without adding a duplicate
							// point; e.g. slope 2, intercept 1 and x = 3 gives " Y: 7.00".
							if (predictedXList.contains(Double.parseDouble(editTextInput.getText().toString()))){
								resultXY.setText(" Y: " + df2.format((formulaA * Double.parseDouble(temptext)) + formulaB));
								openChart();
							}else{
								// A new x is added to the predictions and to the shared lists. The
								// point lies on the current line, so refitting leaves the slope
								// and intercept unchanged apart from rounding.
								predictedXList.add(Double.parseDouble(editTextInput.getText().toString()));						
								temp = (formulaA * Double.parseDouble(editTextInput.getText().toString())) + formulaB;
								predictedYList.add(temp);
								xList.add(Double.parseDouble(editTextInput.getText().toString()));
								yList.add(temp);
								resultXY.setText(" Y: " + df2.format(temp));
								openChart();
							}
						}else{
							Toast.makeText(getApplicationContext(), "X value is invalid/not entered" ,Toast.LENGTH_SHORT).show();
						}														
					}else if (inputAxis == 2){
						if (MainActivity.isNumber(temptext)){
							if (predictedYList.contains(Double.parseDouble(editTextInput.getText().toString()))){
								// Inverts the line, x = (y - b) / a; e.g. slope 2, intercept 1 and
								// y = 7 gives " X: 3.00".
								resultXY.setText(" X: " + df2.format((Double.parseDouble(temptext) - formulaB) / formulaA));
								openChart();
							}else{
								// Same as the x branch, with the entered y kept exactly and x
								// derived from it.
								predictedYList.add(Double.parseDouble(editTextInput.getText().toString()));
								double value = Double.parseDouble(editTextInput.getText().toString());
								temp = (value - formulaB) / formulaA;
								predictedXList.add(temp);								
								yList.add(Double.parseDouble(editTextInput.getText().toString()));
								xList.add(temp);
								resultXY.setText(" X: " + df2.format(temp));
								openChart();
							}	
						}else{
							Toast.makeText(getApplicationContext(), "Y value is invalid/not entered" ,Toast.LENGTH_SHORT).show();
						}
					}else if (inputAxis == 0){
						Toast.makeText(getApplicationContext(), "Select X/Y" ,Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
		// Picking an entry only sets themeChoice in onItemSelected; the new colours appear after
		// btnSubmitTheme redraws the chart.
		Spinner btnDropdownTheme = (Spinner) findViewById(R.id.btnDropdownTheme);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, themeArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		btnDropdownTheme.setAdapter(adapter);
		btnDropdownTheme.setOnItemSelectedListener(this);

		Button btnSubmitTheme = (Button) findViewById(R.id.btnSubmitTheme);
		btnSubmitTheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChart();
			}
		});
		// seekBar is assigned in initializeVariables, which must run before this line or it
		// throws NullPointerException.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {		
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
				// Each seek change redraws the whole chart with the new line width and point size.
				progress = progressCount + progressValue;
				openChart();
			}
		});
		// The first draw also runs bestFitLine, so formulaA and formulaB are set before the
		// calculate button can be pressed.
		openChart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Builds the dataset, renderers and chart types in one matching order: the point series, then
	 * the best fit line, then the predictions. Index i in each of the three must describe the same
	 * series, so any series added or removed has to change all three.
	 */
	private void openChart() {
		ArrayList<TimeSeries> seriesList = new ArrayList<>();
		ArrayList<XYSeriesRenderer> rendererList = new ArrayList<>();

		// creating a dataset for organised data needed to be plotted on graph
		final TimeSeries series = new TimeSeries("   Data points  ");
		seriesList.add(series);
		// to check whether there are duplicate points
		int[] removeItems = new int[xList.size()];

		for (int i = 0; i < xList.size(); i++) {
			for (int j = i + 1; j < xList.size(); j++) {
				// if there are no new series list created and 2 duplicate
				// points exist
				if (xList.get(i).doubleValue() == xList.get(j).doubleValue() && removeItems[i] == 0) {
					final TimeSeries sr = new TimeSeries("  ");
					sr.add(xList.get(j), yList.get(j));
					seriesList.add(sr);
					removeItems[j] = 1;
				}
			}
			if (removeItems[i] == 0)
				series.add(xList.get(i), yList.get(i));
		}

		// Draw best fit line
		bestFitLine();

		double[] bestFitX = new double[2];
		double[] bestFitY = new double[2];
		double xMin;
		double xMax;
		int indexMin = 0;
		int indexMax = 0;
		// Needs at least one point; an empty xList throws IndexOutOfBoundsException here.
		xMin = xList.get(0);
		xMax = xList.get(0);
		for (int i = 0; i < xList.size(); i++){																// find the minimum and maximum xList for y=mx+b
			// Strict comparisons keep the first index when several points share the minimum or
			// maximum x.
			if (xList.get(i) < xMin){
				xMin = xList.get(i);
				indexMin = i; 																				// set index of x = minimum
			}
			if (xList.get(i) > xMax){
				xMax = xList.get(i);
				indexMax = i;   																			// set index of x = maximum
			}
		}

		TimeSeries series3 = new TimeSeries("   Data points  ");
		for (int i = 0; i < predictedXList.size(); i++) {
			series3.add(predictedXList.get(i), predictedYList.get(i));
		}
		// Two endpoints are enough for a straight line drawn across the data's x range; e.g. slope
		// 2, intercept 1 and x from 1 to 3 give (1,3) and (3,7).
		bestFitX[0] = xList.get(indexMin);																	// to set x values for the best fit line i.e (xMin,y) & (xMax, y)
		bestFitY[0] = formulaA * bestFitX[0] + formulaB;
		bestFitX[1] = xList.get(indexMax);
		bestFitY[1] = formulaA * bestFitX[1] + formulaB;
		XYSeries series2 = new XYSeries("  Best Fit Line  ");												// create series for drawing of the best fit line
		for (int i = 0; i < bestFitX.length; i++) {
			series2.add(bestFitX[i], bestFitY[i]);
		}

		// All the series of data we want to plot on the graph is added to the
		// dataset
		final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < seriesList.size(); i++) {
			dataset.addSeries(seriesList.get(i));
		}
		dataset.addSeries(series2);
		dataset.addSeries(series3);
		for (int i = 0; i < seriesList.size(); i++) {
			final XYSeriesRenderer renderer = new XYSeriesRenderer();
			renderer.setPointStyle(PointStyle.SQUARE);
			renderer.setFillPoints(true);
			rendererList.add(renderer);
		}
		final XYSeriesRenderer renderer2 = new XYSeriesRenderer();
		final XYSeriesRenderer renderer3 = new XYSeriesRenderer();
		// setting the color of the lines and points for the current data
		if (themeChoice == 0) {
			for (int i = 0; i < rendererList.size(); i++) {
				rendererList.get(i).setColor(Color.parseColor("#006400"));
			}
			renderer2.setColor(Color.RED);
			renderer3.setColor(Color.BLUE);
		} else if (themeChoice == 1) {
			for (int i = 0; i < rendererList.size(); i++) {
				rendererList.get(i).setColor(Color.parseColor("#006400"));
			}
			renderer2.setColor(Color.RED);
			renderer3.setColor(Color.BLUE);
		} else if (themeChoice == 2) {
			for (int i = 0; i < rendererList.size(); i++) {
				rendererList.get(i).setColor(Color.GREEN);
			}
			renderer2.setColor(Color.WHITE);
			renderer3.setColor(Color.YELLOW);
		}
		renderer2.setPointStyle(PointStyle.SQUARE);
		renderer2.setFillPoints(true);
		// The seek bar controls both this line width and the point size set below.
		renderer2.setLineWidth(progress);
		renderer3.setPointStyle(PointStyle.SQUARE);
		renderer3.setFillPoints(true);

		final XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setLegendTextSize(35);
		int[] margins = {0, 130, 150, 0}; //top, left, bottom, right
		mRenderer.setMargins(margins);
		mRenderer.setYLabelsPadding(30);

		// The axis titles come from the first unit entries; empty unit lists would throw here.
		mRenderer.setXTitle(xUnitList.get(0));
		mRenderer.setYTitle(yUnitList.get(0));

		if (themeChoice == 0) {
			mRenderer.setBackgroundColor(Color.WHITE);
			mRenderer.setGridColor(Color.GRAY);
			mRenderer.setLabelsColor(Color.BLACK);
			mRenderer.setMarginsColor(Color.WHITE);
			mRenderer.setAxesColor(Color.BLACK);
			mRenderer.setXLabelsColor(Color.BLACK);
			mRenderer.setYLabelsColor(0, Color.BLACK);
			// Both text views are looked up again on every redraw.
			tvBuffer1 = (TextView) findViewById(R.id.tvBuffer1);
			tvBuffer2 = (TextView) findViewById(R.id.tvBuffer2);
			tvBuffer1.setTextColor(Color.BLACK);
			tvBuffer1.setBackgroundColor(Color.WHITE);
			tvBuffer2.setBackgroundColor(Color.WHITE);
		} else if (themeChoice == 1) {
			mRenderer.setBackgroundColor(Color.WHITE);
			mRenderer.setGridColor(Color.GRAY);
			mRenderer.setLabelsColor(Color.BLACK);
			mRenderer.setMarginsColor(Color.WHITE);
			mRenderer.setAxesColor(Color.BLACK);
			mRenderer.setXLabelsColor(Color.BLACK);
			mRenderer.setYLabelsColor(0, Color.BLACK);
			tvBuffer1 = (TextView) findViewById(R.id.tvBuffer1);
			tvBuffer2 = (TextView) findViewById(R.id.tvBuffer2);
			tvBuffer1.setBackgroundColor(Color.WHITE);
			tvBuffer1.setTextColor(Color.BLACK);
			tvBuffer2.setBackgroundColor(Color.WHITE);
		} else if (themeChoice == 2) {
			tvBuffer1 = (TextView) findViewById(R.id.tvBuffer1);
			tvBuffer2 = (TextView) findViewById(R.id.tvBuffer2);
			tvBuffer1.setBackgroundColor(Color.BLACK);
			tvBuffer2.setBackgroundColor(Color.BLACK);
			mRenderer.setBackgroundColor(Color.BLACK);
			mRenderer.setGridColor(Color.YELLOW);
			mRenderer.setMarginsColor(Color.BLACK);
			tvBuffer1.setTextColor(Color.WHITE);
		}
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setChartTitleTextSize(28);
		mRenderer.setAxisTitleTextSize(24);
		mRenderer.setPanEnabled(true, true);
		mRenderer.setPointSize(progress);
		mRenderer.setFitLegend(true);
		mRenderer.setLabelsTextSize(40);
		// These calls overwrite the sizes of 24 and 28 set just above, so 50 and 40 are the values
		// used.
		mRenderer.setAxisTitleTextSize(50);
		mRenderer.setChartTitleTextSize(40);
		mRenderer.setShowGrid(true);
		// All series and transformation settings are added to the dataset
		// created
		for (int i = 0; i < rendererList.size(); i++) {
			mRenderer.addSeriesRenderer(rendererList.get(i));
		}
		mRenderer.addSeriesRenderer(renderer2);
		mRenderer.addSeriesRenderer(renderer3);
		// have the graph including setup in this layout
		final LinearLayout chartContainer = (LinearLayout) findViewById(R.id.llGraphLine);
		// Clear the any graphs or views that is already plotted on the graph
		chartContainer.removeAllViews();
		// Example: two point series give a length of 4: "Scatter", "Scatter", "Line" for the best
		// fit line, then "Scatter" for the predictions.
		String[] types = new String[seriesList.size() + 2];
		for (int i = 0; i < types.length - 2; i++) {
			types[i] = "Scatter";
		}
		types[types.length - 2] = "Line";
		types[types.length - 1] = "Scatter";
		mChart = ChartFactory.getCombinedXYChartView(GraphActivity.this, dataset, mRenderer, types);
		chartContainer.addView(mChart);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenHeight = size.y;
		// Check the device's orientation to get the right height of the screen
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ViewGroup.LayoutParams params = mChart.getLayoutParams();
			params.height = screenHeight / 2;
			mChart.setLayoutParams(params);
		}
	}

	/**
	 * Least-squares slope (ΣXY - ΣX * ȳ) / (ΣX² - ΣX * x̄) and intercept ȳ - slope * x̄. Example:
	 * (1,2),(2,4),(3,6) give slope (28 - 24) / (14 - 12) = 2 and intercept 4 - 4 = 0. An empty
	 * list or all-equal x values make formulaA NaN.
	 */
	public void bestFitLine(){
		double sumXSquare = 0.0;
		double sumXY = 0.0;
		double sumX = 0.0;
		double sumY = 0.0;
		for (int i = 0; i < xList.size(); i++){
			sumXSquare += xList.get(i) * xList.get(i);
			sumXY += xList.get(i) * yList.get(i);
			sumX += xList.get(i);
			sumY += yList.get(i);
		}
		double XMean = sumX / xList.size();
		double YMean = sumY / xList.size();
		formulaA = (sumXY - (sumX * YMean))/(sumXSquare - (sumX * XMean));
		formulaB = YMean - (formulaA * XMean);
	}

	private void initializeVariables() {
		seekBar = (SeekBar)findViewById(R.id.seekBar1);
	}

	/**
	 * Reads the button's state but changes no field; inputAxis is set by the RadioGroup listener
	 * in onCreate.
	 */
	public void onRadioButtonClicked(View view) {																// function check which radio button is checked
		boolean checked = ((RadioButton) view).isChecked();

		switch (view.getId()) {
			case R.id.radioX:
				break;
			case R.id.radioY:
				break;
			default:
				break;
		}
	}

	// For dark/light mode choices for the dropdown menu in the Colout choice
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Spinner position 0 ("Default") maps to themeChoice 1 and position 1 ("Contrast") to 2; the
		// chart updates only when openChart next runs.
		switch (position) {
			case 0:
				themeChoice = 1;
				break;
			case 1:
				themeChoice = 2;
				break;
			default:
				break;
		}
	}

	/**
	 * Resets to 0, which draws the same colours as "Default".
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		themeChoice = 0;
	}

	/**
	 * Pressing back drops every prediction and trims the shared lists to their first arraySize
	 * entries, so other screens see only that data. It requires arraySize to be no larger than the
	 * list sizes, or subList throws IndexOutOfBoundsException.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			predictedXList.clear();
			predictedYList.clear();
			xList.subList(arraySize, xList.size()).clear();
			yList.subList(arraySize, yList.size()).clear();
		}
		return super.onKeyDown(keyCode, event);
	}

	// Default code to add in the action bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}
	//Configure the action for statictics
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action_settings item opens the statistics dialog; other items fall through to the
		// default handling.
		final int id = item.getItemId();
		switch (id) {
			case R.id.action_settings:
				openDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Passes rSquare from onCreate and the slope and intercept from the most recent openChart to
	 * the dialog, then wires its close button to dismiss it.
	 */
	public void openDialog(){
		// custom dialog
		final MeasurementDlg dialog = new MeasurementDlg(GraphActivity.this, rSquare, formulaA, formulaB);
		dialog.setTitle("Statistics");
		Button btnClose = (Button) dialog.findViewById(R.id.dialogMeasure_close);
		// if close button is clicked
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
