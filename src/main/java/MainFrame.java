/*
 * Builds the window that collects an output file, three input files (motif, regulator,
 * expression), three thresholds and two support counts, then starts a ReMoDiscovery computation.
 * File choices come from the browse buttons through openFrame, and numbers are parsed from the
 * text fields when they lose focus; all of them are kept in the frame's fields. The run button
 * hands tryToRun to a SwingWorker, and tryToRun calls run. While redo is set, run builds a new
 * ReMoDiscovery; otherwise it calls recompute on the existing one. The Extend button then opens a
 * ValidationFrame over the last discoverer.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class MainFrame extends JFrame implements ActionListener,FocusListener
{
    
    /**
     * True when the next run must construct a fresh ReMoDiscovery; it starts true, is cleared
     * after each run and is set again only by the expression file button.
     */
    boolean redo;
    /**
     * Null until the first run finishes; after that it is reused by recompute and handed to
     * ValidationFrame.
     */
    ReMoDiscovery discoverer;
    JLabel writeFileLabel=new JLabel("  Destination file: ");
    JTextField writeFileText=new JTextField("C:", 20);
    JButton writeFileButton=new JButton("Browse ...");
    
    JLabel motifFileLabel=new JLabel("  Motif data: ");
	JTextField motifFileText=new JTextField("C:", 20);
	JButton motifFileButton=new JButton("Browse ...");
	
	JLabel regulatorFileLabel=new JLabel("  Regulator data: ");
	JTextField regulatorFileText=new JTextField("C:", 20);
	JButton regulatorFileButton=new JButton("Browse ...");
	
    JLabel expressionFileLabel=new JLabel("  Expression data: ");
	JTextField expressionFileText=new JTextField("C:", 20);
	JButton expressionFileButton=new JButton("Browse ...");
    
    JLabel motifThresholdLabel=new JLabel("  Motif threshold: ");
	/**
	 * Threshold and support fields start with a prompt rather than a number; focusGained swaps in
	 * the stored value when the user enters the field.
	 */
	JTextField motifThresholdText=new JTextField("[Enter the motif threshold value]", 20);    
	
	JLabel regulatorThresholdLabel=new JLabel("  Regulator threshold: ");
	JTextField regulatorThresholdText=new JTextField("[Enter the regulator threshold value]", 20);
	
	JLabel expressionThresholdLabel=new JLabel("  Expression correlation threshold: ");
	JTextField expressionThresholdText=new JTextField("[Enter the expression correlation threshold value]", 20);

	JLabel motifSupportLabel=new JLabel("  Required motif support: ");
	JTextField motifSupportText=new JTextField("[Enter the motif support value]", 20);
	
	JLabel regulatorSupportLabel=new JLabel("  Required regulator support: ");
	JTextField regulatorSupportText=new JTextField("[Enter the regulator support value]", 20);

    JButton run=new JButton("ReMoDiscover!");
    JButton validate=new JButton("Extend...");
    
    /*Default options*/
    
    File fileToWrite=new File(
			"C:/Documents and Settings/User1/My Documents/werk/java/remodiscovery/data/out.tab");
	File motifFileToLoad=new File(
			"C:/Documents and Settings/User1/My Documents/werk/java/remodiscovery/data/M.txt");
	File regulatorFileToLoad=new File(
			"C:/Documents and Settings/User1/My Documents/werk/java/remodiscovery/data/C.txt");
	File expressionFileToLoad=new File(
			"C:/Documents and Settings/User1/My Documents/werk/java/remodiscovery/data/A.txt");
	
	/**
	 * Values used when the matching field is never edited: motif and regulator thresholds, the
	 * expression correlation threshold, and motif and regulator support counts.
	 */
	float Mt=0.90f;
	float Ct=0.99f;
	float At=0.75f;
	int Ms=2;
	int Cs=2;
	
	public MainFrame(){
        super("ReMoDiscovery");
        
        /*Setting the look and feel to the correct system*/
        try{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(this);
		}catch (Exception e) {
			System.out.println("Can't set system look and feel.");
		}
		
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack below resizes the frame to its components' preferred sizes, so this size does not
        // last.
        setSize(80,170);
        redo=true;
        
        JPanel pane=new JPanel();
        // 16 rows of 3 cells are filled left to right, top to bottom, in add order. The 48
        // components added below, empty panels included, fill it exactly: 15 after the blank row
        // and the four file rows, 45 after the Extend row, and 48 after the last three blanks.
        GridLayout grid=new GridLayout(16,3,10,10);
        pane.setLayout(grid);
        
        // Empty panels pad rows so each label lands in the first column and blank rows separate
        // the groups of fields.
        JPanel emptyPane1=new JPanel();
        JPanel emptyPane2=new JPanel();
        JPanel emptyPane3=new JPanel();
        JPanel emptyPane4=new JPanel();
        JPanel emptyPane5=new JPanel();
        JPanel emptyPane6=new JPanel();
        JPanel emptyPane7=new JPanel();
        JPanel emptyPane8=new JPanel();
        JPanel emptyPane9=new JPanel();
        JPanel emptyPane10=new JPanel();
        JPanel emptyPane11=new JPanel();
        JPanel emptyPane12=new JPanel();
        JPanel emptyPane13=new JPanel();
        JPanel emptyPane14=new JPanel();
        JPanel emptyPane15=new JPanel();
        JPanel emptyPane16=new JPanel();
        JPanel emptyPane17=new JPanel();
        JPanel emptyPane18=new JPanel();
        JPanel emptyPane19=new JPanel();
        JPanel emptyPane20=new JPanel();
        JPanel emptyPane21=new JPanel();
        JPanel emptyPane22=new JPanel();
        JPanel emptyPane23=new JPanel();
        JPanel emptyPane24=new JPanel();
        
        pane.add(emptyPane1);
        pane.add(emptyPane2);
        pane.add(emptyPane3);
        writeFileButton.addActionListener(this);
        // Path fields are read-only; their text changes only when a browse button returns a file.
        writeFileText.setEditable(false);
        pane.add(writeFileLabel);
        pane.add(writeFileText);
        pane.add(writeFileButton);
        motifFileButton.addActionListener(this);
        motifFileText.setEditable(false);
		pane.add(motifFileLabel);
		pane.add(motifFileText);
		pane.add(motifFileButton);
		regulatorFileButton.addActionListener(this);
        regulatorFileText.setEditable(false);
		pane.add(regulatorFileLabel);
		pane.add(regulatorFileText);
		pane.add(regulatorFileButton);
		expressionFileButton.addActionListener(this);
        expressionFileText.setEditable(false);
		pane.add(expressionFileLabel);
		pane.add(expressionFileText);
		pane.add(expressionFileButton);
        pane.add(emptyPane4);
        pane.add(emptyPane5);
        pane.add(emptyPane6);
        motifThresholdText.addFocusListener(this);
        pane.add(motifThresholdLabel);
        pane.add(motifThresholdText);
        pane.add(emptyPane7);
        regulatorThresholdText.addFocusListener(this);
        pane.add(regulatorThresholdLabel);
        pane.add(regulatorThresholdText);
        pane.add(emptyPane21);
        expressionThresholdText.addFocusListener(this);
        pane.add(expressionThresholdLabel);
        pane.add(expressionThresholdText);
        pane.add(emptyPane22);
        pane.add(emptyPane8);
        pane.add(emptyPane9);
        pane.add(emptyPane10);
        motifSupportText.addFocusListener(this);
        pane.add(motifSupportLabel);
        pane.add(motifSupportText);
        pane.add(emptyPane11);
        regulatorSupportText.addFocusListener(this);
        pane.add(regulatorSupportLabel);
        pane.add(regulatorSupportText);
        pane.add(emptyPane12);
        pane.add(emptyPane13);
        pane.add(emptyPane14);
        pane.add(emptyPane15);
        run.addActionListener(this);
        pane.add(emptyPane16);
        pane.add(run);
        pane.add(emptyPane17);
        validate.addActionListener(this);
        pane.add(emptyPane23);
        pane.add(validate);
        pane.add(emptyPane24);
        pane.add(emptyPane18);
        pane.add(emptyPane19);
        pane.add(emptyPane20);
        
        add(pane);
        pack();
        setVisible(true);
        super.setResizable(false);
    }
    
    public void actionPerformed(ActionEvent evt){
        Object source=evt.getSource();
        if(source==motifFileButton){
            // A cancelled dialog returns null, which replaces the default file and leaves the old
            // text shown; tryToRun then does nothing until a file is chosen again.
            motifFileToLoad=openFrame();
			if(motifFileToLoad!=null){
				motifFileText.setText(motifFileToLoad.toString());
			}
        }else if(source==regulatorFileButton){
            regulatorFileToLoad=openFrame();
			if(regulatorFileToLoad!=null){
				regulatorFileText.setText(regulatorFileToLoad.toString());
			}
        }else if(source==writeFileButton){
            fileToWrite=openFrame();
			if(fileToWrite!=null){
				writeFileText.setText(fileToWrite.toString());
			}
        }else if(source==expressionFileButton){
            // Set before the dialog opens, so even a cancelled choice forces a full rebuild on the
            // next run.
            redo=true;
            expressionFileToLoad=openFrame();
			if(expressionFileToLoad!=null){
				expressionFileText.setText(expressionFileToLoad.toString());
			}
        }else if(source==run){
            // Runs the computation off the event thread so the window stays responsive; tryToRun is
            // synchronized, so two quick clicks run one after the other.
            SwingWorker worker = new SwingWorker() 
            {
                public Object construct()
                {
                    tryToRun();
                    return "";
                }
            };
             
            worker.start();
        }else if(source==validate){
            // Does nothing until a run has created a discoverer.
            if(discoverer!=null){
                System.out.println("Do the validation !");
                new ValidationFrame(discoverer);
            }
        }
    }
    
    /**
     * Each field's text is parsed into its stored value; text that does not parse makes parseFloat
     * or parseInt throw, and the stored value stays as it was.
     */
    public void focusLost(FocusEvent evt){
        Object source=evt.getSource();
        if(source==motifThresholdText){
            Mt=Float.parseFloat(motifThresholdText.getText());
        }else if(source==regulatorThresholdText){
            Ct=Float.parseFloat(regulatorThresholdText.getText());
        }else if(source==expressionThresholdText){
            At=Float.parseFloat(expressionThresholdText.getText());
        }else if(source==motifSupportText){
            Ms=Integer.parseInt(motifSupportText.getText());
        }else if(source==regulatorSupportText){
            Cs=Integer.parseInt(regulatorSupportText.getText());
        }
    }
    
    /**
     * Replaces whatever the field shows, prompt included, with the stored value; on first focus
     * the motif threshold field shows 0.9 from Mt.
     */
    public void focusGained(FocusEvent evt){
        Object source=evt.getSource();
        if(source==motifThresholdText){
            motifThresholdText.setText(String.valueOf(Mt));
        }else if(source==regulatorThresholdText){
            regulatorThresholdText.setText(String.valueOf(Ct));
        }else if(source==expressionThresholdText){
            expressionThresholdText.setText(String.valueOf(At));
        }else if(source==motifSupportText){
            motifSupportText.setText(String.valueOf(Ms));
        }else if(source==regulatorSupportText){
            regulatorSupportText.setText(String.valueOf(Cs));
        }        
    }
    
    public synchronized void tryToRun(){
        // & checks all four files even when one is null; nothing runs unless all four are set.
        if(fileToWrite != null &
		   motifFileToLoad != null &
		   regulatorFileToLoad != null &
		   expressionFileToLoad != null){
            run();
            // Reached only after run returns, so later runs go through recompute; if run throws,
            // redo stays set and the next run rebuilds.
            redo = false;
        }
    }
    
    /*Opens a filechooser, the chosen file is returned as a File-object.*/
	public File openFrame(){
		File file=null;
		JFileChooser chooser=new JFileChooser();
		int returnVal=chooser.showOpenDialog(this);
		if(returnVal==JFileChooser.APPROVE_OPTION) {
			file=chooser.getSelectedFile();
		}
		return file;
	}
	
	public void run(){
	    // Motif values come first and regulator values second in both arrays; the expression
	    // threshold At is passed on its own.
	    int[] supportVector={Ms,Cs};
		float[] thresholdVector={Mt,Ct};
		if(redo){
		    discoverer=new ReMoDiscovery(
		  					  		fileToWrite,motifFileToLoad,regulatorFileToLoad,
		  					 		expressionFileToLoad,supportVector,thresholdVector,At);
	    }else{
	        // recompute takes no expression file, so a new expression file only takes effect
	        // through the rebuild branch above.
	        discoverer.recompute(fileToWrite,motifFileToLoad,regulatorFileToLoad,
	                supportVector,thresholdVector,At);
        }
	}
	
	public static void main(String[] arguments)
	{
	    // The constructor builds and shows the window; closing it exits the program through
	    // EXIT_ON_CLOSE.
	    new MainFrame();
	}
}
