/*
 * Builds and drives a Swing window for inspecting discovered modules. The west side lists one
 * button per item set from the last few levels of the discoverer's maximal sets, the east side
 * holds six view buttons, the center shows a JFreeChart and the south shows a text area. The
 * constructor runs a first validation and charts expression profiles, and actionPerformed then
 * handles every click. A module click reruns the shared Validation for that set, lists its good
 * motif and regulator column names and redraws the current view. A view click redraws from the
 * series the last validation left, and activeModule and activeView each point at the disabled
 * button marking the current choice.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeriesCollection;

public class ValidationFrame implements ActionListener{
	
	/**
	 * Motif table, taken from the static field on ReMoDiscovery; its column names fill the
	 * "Motifs:" line of the text area.
	 */
	public FormatInputs inputs1;
	/**
	 * Regulator table, used the same way for the "Regulators:" line.
	 */
	public FormatInputs inputs2;
	public int nrOfButtons;
	/**
	 * Module buttons, filled from the last level backwards, so buttons[i] and sets[i] always
	 * describe the same item set.
	 */
	public JButton[] buttons;
	public itemSet[] sets;
	
	public ChartPanel centerPanel;
	
	public JButton buttonSomeRegulators = new JButton("Just good regulators");
	public JButton buttonAllRegulators = new JButton("All regulators");
	public JButton buttonSomeMotifs = new JButton("Just good motifs");
	public JButton buttonAllMotifs = new JButton("All motifs");
	public JButton buttonMeanExpressionProfile = new JButton("Show mean expression profile");
	public JButton buttonExpressionProfiles = new JButton("Show expression profiles");
	
	public JButton activeModule, activeView;
	
	public JTextArea textPanel;
	
	/**
	 * Number of item sets in each level of discoverer.maximalSets, indexed like that array.
	 */
	public int[] numbersOfSets;
	
	public Validation validator;
	
	/**
	 * Forty-nine values from 0.02 to 0.98 in steps of 0.02, passed to every validate call; the
	 * p-value charts label their x axis as correlation threshold.
	 */
	public static float[] thresholdValues = {0.02f,0.04f,0.06f,0.08f,0.1f,0.12f,0.14f,0.16f,0.18f,0.2f,
		0.22f,0.24f,0.26f,0.28f,0.3f,0.32f,0.34f,0.36f,0.38f,0.4f,
		0.42f,0.44f,0.46f,0.48f,0.5f,0.52f,0.54f,0.56f,0.58f,0.6f,
		0.62f,0.64f,0.66f,0.68f,0.7f,0.72f,0.74f,0.76f,0.78f,0.8f,
		0.82f,0.84f,0.86f,0.88f,0.9f,0.92f,0.94f,0.96f,0.98f};
	
	/**
	 * How many levels, counted back from the last, get buttons: 3, lowered in the constructor when
	 * fewer levels exist.
	 */
	public int nrOfSizes;
	
	public void actionPerformed(ActionEvent ae){		
		Object source = ae.getSource();
		
		// ct is the index of the first button of level u and must advance in the same order the
		// constructor filled the buttons. Example: counts {10,4,2,1} with three levels shown map
		// level 3 to buttons[0], level 2 to buttons[1..2] and level 1 to buttons[3..6].
		int ct = 0;
		for(int u=numbersOfSets.length-1; u>=numbersOfSets.length-nrOfSizes; u--){
			for(int y=0; y<numbersOfSets[u]; y++){
				if(source == buttons[ct+y]){
					// Re-enables the previously selected module before disabling the new one, so
					// only the current module's button stays greyed out.
					activeModule.setEnabled(true);
					activeModule = buttons[ct+y];
					activeModule.setEnabled(false);
					
					// Passes the level index plus one, the same convention as the constructor's
					// call with maximalSets.length, and the set's position within its level; the
					// charts below read the validator's series collections after this call.
					validator.validate(thresholdValues,u+1,y);
					
					String motifs = "";
					String regulators = "";
					
					// Joins the good column names with " - "; the first name is added alone so no
					// separator leads the string, and an empty array leaves the line blank.
					int[] goodm = inputs1.getGoodColumns(sets[ct+y]);
					if(goodm.length>0)
						motifs+=inputs1.getColumnName(goodm[0]);
					for(int k=1; k<goodm.length; k++)
						motifs+=" - "+inputs1.getColumnName(goodm[k]);
					
					int[] goodr = inputs2.getGoodColumns(sets[ct+y]);
					if(goodr.length>0)
						regulators+= inputs2.getColumnName(goodr[0]);
					for(int k=1; k<goodr.length; k++)
						regulators+=" - "+inputs2.getColumnName(goodr[k]);
					
					textPanel.setText("Module: "+buttons[ct+y].getText()+'\n'+
							"Motifs: "+motifs+'\n'+
							"Regulators: "+regulators);					
					
					// Redraws whichever view is active so the chart follows the newly validated
					// module; each branch mirrors the view-button handling further down.
					if(activeView == buttonExpressionProfiles){
						XYSeriesCollection data = validator.expressionSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "All expression profiles in the module",
					            "Condition",
					            "Expression level",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						centerPanel.setChart(chart);
						
					}
					else if(activeView == buttonAllMotifs){
						XYSeriesCollection data = validator.motifSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "All motifs' p-values",
					            "Correlation threshold",
					            "P-values",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						// Removes the legend that createXYLineChart added because its legend flag
						// is true.
						chart.clearSubtitles();
						centerPanel.setChart(chart);
						
					}
					else if(activeView == buttonAllRegulators){
						XYSeriesCollection data = validator.regulatorSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "All regulators' p-values",
					            "Correlation threshold",
					            "P-values",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						chart.clearSubtitles();
						centerPanel.setChart(chart);
						
					}
					else if(activeView == buttonSomeMotifs){
						XYSeriesCollection data = validator.fewMotifSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "Good motifs' p-values",
					            "Correlation threshold",
					            "P-values",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						centerPanel.setChart(chart);
						
					}
					else if(activeView == buttonSomeRegulators){
						XYSeriesCollection data = validator.fewRegulatorSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "Good regulators' p-values",
					            "Correlation threshold",
					            "P-values",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						centerPanel.setChart(chart);
						
					}
					else if(activeView == buttonMeanExpressionProfile){
						XYSeriesCollection data = validator.meanExpressionSeriesCollection;
						JFreeChart chart = ChartFactory.createXYLineChart(
					            "The mean expression profile of the module",
					            "Condition",
					            "Expression level",
					            data,
					            PlotOrientation.VERTICAL,
					            true,
					            false,
					            false
					        );
						chart.clearSubtitles();
						centerPanel.setChart(chart);					
						
					}
					
				}
			}
			// Advances even for empty levels; their count is zero, so the offset still matches the
			// constructor, which skips them.
			ct+=numbersOfSets[u];
		}
		
		// View buttons: swap which button is disabled, then chart the matching series from the
		// most recent validation without validating again. A module button matches none of these
		// branches.
		if(source == buttonAllRegulators){
			activeView.setEnabled(true);
			activeView = buttonAllRegulators;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.regulatorSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "All regulators' p-values",
		            "Correlation threshold",
		            "P-values",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			chart.clearSubtitles();
			centerPanel.setChart(chart);
			
		}
		else if(source == buttonAllMotifs){
			activeView.setEnabled(true);
			activeView = buttonAllMotifs;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.motifSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "All motifs' p-values",
		            "Correlation threshold",
		            "P-values",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			chart.clearSubtitles();
			centerPanel.setChart(chart);
			
		}
		else if(source == buttonExpressionProfiles){
			activeView.setEnabled(true);
			activeView = buttonExpressionProfiles;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.expressionSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "All expression profiles in the module",
		            "Condition",
		            "Expression level",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			centerPanel.setChart(chart);
			
		}
		else if(source == buttonMeanExpressionProfile){
			activeView.setEnabled(true);
			activeView = buttonMeanExpressionProfile;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.meanExpressionSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "The mean expression profile of the module",
		            "Condition",
		            "Expression level",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			chart.clearSubtitles();
			centerPanel.setChart(chart);
		}
		else if(source == buttonSomeRegulators){
			activeView.setEnabled(true);
			activeView = buttonSomeRegulators;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.fewRegulatorSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "Good regulators' p-values",
		            "Correlation threshold",
		            "P-values",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			centerPanel.setChart(chart);
		}
		else if(source == buttonSomeMotifs){
			activeView.setEnabled(true);
			activeView = buttonSomeMotifs;
			activeView.setEnabled(false);
			
			XYSeriesCollection data = validator.fewMotifSeriesCollection;
			JFreeChart chart = ChartFactory.createXYLineChart(
		            "Good motifs' p-values",
		            "Correlation threshold",
		            "P-values",
		            data,
		            PlotOrientation.VERTICAL,
		            true,
		            false,
		            false
		        );
			centerPanel.setChart(chart);
		}
		
	}
	
	public ValidationFrame(ReMoDiscovery discoverer){

		nrOfSizes = 3;
		inputs1 = ReMoDiscovery.inputs1;
		inputs2 = ReMoDiscovery.inputs2;
		JFrame jf = new JFrame("Module extension");
		jf.setSize(1100, 700);
		jf.setLayout(new BorderLayout());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		// numberOfSets and size both return the list's size, so an empty level counts as zero
		// here.
		numbersOfSets = new int[discoverer.maximalSets.length];
		for(int u=0; u<discoverer.maximalSets.length; u++)
			numbersOfSets[u] = discoverer.maximalSets[u].numberOfSets();
		
		if(nrOfSizes > numbersOfSets.length)
			nrOfSizes = numbersOfSets.length;
		
		nrOfButtons = 0;
		// Sums the set counts of the last nrOfSizes levels, walking down from the last index; this
		// fixes the length of buttons and sets.
		for(int u=numbersOfSets.length-1; u>=numbersOfSets.length-nrOfSizes; u--)
			nrOfButtons+=numbersOfSets[u];
		
		validator = new Validation(discoverer);
		// Validates set 0 of the last level before the first chart reads
		// expressionSeriesCollection.
		validator.validate(thresholdValues, discoverer.maximalSets.length, 0);
		
		XYSeriesCollection data = validator.expressionSeriesCollection;
		JFreeChart chart = ChartFactory.createXYLineChart(
	            "Expression profiles",
	            "Condition",
	            "Expression level",
	            data,
	            PlotOrientation.VERTICAL,
	            true,
	            false,
	            false
	        );
		
		Border bevel = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
		Border border = BorderFactory.createEmptyBorder(20,20,20,20);
		
		// 700x450 preferred size, drawn unscaled between 100x70 and 1000x700, no off-screen
		// buffer, with properties, save, print, zoom and tooltip options enabled.
		centerPanel = new ChartPanel(chart,700,450,100,70,1000,700,false,
				true,true,true,true,true); 
		centerPanel.setBorder(border);
		
		textPanel=new JTextArea(4,70);
		textPanel.setEditable(false);
		textPanel.setText("[Here you will find relevant information about the module you are currently investigating.] ");
		JScrollPane southPanel=new JScrollPane(textPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		southPanel.setPreferredSize(new Dimension(1000,100));		
		southPanel.setBorder(bevel);
		
		JPanel westPanel=new JPanel();
		// Reserves a row for every button plus one per level for header fields; only shown,
		// nonempty levels get a header, so some rows stay spare.
		westPanel.setLayout(new GridLayout(nrOfButtons+numbersOfSets.length,1));
		buttons = new JButton[nrOfButtons];
		sets = new itemSet[nrOfButtons];
		int ct = 0;
		for(int u=numbersOfSets.length-1; u>=numbersOfSets.length-nrOfSizes; u--){
			// Empty levels get no header and no buttons; ct is not advanced, which matches because
			// their count is zero.
			if(discoverer.maximalSets[u].size()!=0){
				// The header shows the size of the level's first set as the length for the whole
				// level.
				JTextField tf = new JTextField("Modules of length "+discoverer.maximalSets[u].getSet(0).size());
				tf.setEditable(false);
				westPanel.add(tf);
				for(int y=0; y<numbersOfSets[u]; y++){
					String label="";
					// The label is the expression input's row names for the set's items, joined
					// with " - "; the last item is appended after the loop so no separator trails.
					// Example: items {4,9} give name(4) - name(9).
					for(int k=0; k<discoverer.maximalSets[u].getSet(y).size()-1; k++){
						label+=ReMoDiscovery.inputExpression.getRowName(discoverer.maximalSets[u].getSet(y).getItem(k))+" - ";
					}
					int k=discoverer.maximalSets[u].getSet(y).size()-1;
					label+=ReMoDiscovery.inputExpression.getRowName(discoverer.maximalSets[u].getSet(y).getItem(k));
					buttons[ct+y] = new JButton(label);
					sets[ct+y] = discoverer.maximalSets[u].getSet(y);
					// Registered after buttons and sets are filled, so actionPerformed can map the
					// source back to sets[ct+y].
					buttons[ct+y].addActionListener(this);					
					westPanel.add(buttons[ct+y]);
				}
				ct+=numbersOfSets[u];
			}
		}
		JScrollPane sp=new JScrollPane(westPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setPreferredSize(new Dimension(250,200));
		
		JPanel eastPanel = new JPanel();
		// Eight rows: two motif buttons, a spacer panel, two regulator buttons, another spacer,
		// then the two expression-profile buttons.
		eastPanel.setLayout(new GridLayout(8,1));
		
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
		
		eastPanel.add(buttonSomeMotifs);
		buttonSomeMotifs.addActionListener(this);
		eastPanel.add(buttonAllMotifs);
		buttonAllMotifs.addActionListener(this);
		eastPanel.add(p1);
		eastPanel.add(buttonSomeRegulators);
		buttonSomeRegulators.addActionListener(this);
		eastPanel.add(buttonAllRegulators);
		buttonAllRegulators.addActionListener(this);
		eastPanel.add(p2);
		eastPanel.add(buttonMeanExpressionProfile);
		buttonMeanExpressionProfile.addActionListener(this);
		eastPanel.add(buttonExpressionProfiles);
		buttonExpressionProfiles.addActionListener(this);
		
		JTextArea ta=new JTextArea("Extend the modules...");
		ta.setEditable(false);
		Font f = new Font("Swiss",Font.BOLD,30);
		ta.setFont(f);
		JPanel northPanel=new JPanel();
		northPanel.add(ta);
		northPanel.setBorder(bevel);
		
		jf.add(centerPanel,BorderLayout.CENTER);
		jf.add(sp,BorderLayout.WEST);
		jf.add(southPanel,BorderLayout.SOUTH);
		jf.add(eastPanel,BorderLayout.EAST);
		jf.add(northPanel,BorderLayout.NORTH);
		jf.setVisible(true);
		
		// The first button is the module validated above, so it starts disabled. These assignments
		// come after setVisible, so a click before they run would meet null fields.
		activeModule = buttons[0];
		activeModule.setEnabled(false);
		activeView = buttonExpressionProfiles;
		
	}

}
