/* Stand-in for the outside, old tutorial-style SwingWorker that MainFrame's run button uses
 * (construct() and start(), not javax.swing's); it hands the work on to javax.swing.SwingWorker. */
public abstract class SwingWorker {
	
	public abstract Object construct();
	
	/*Runs construct() off the event thread; a failure is printed, as an uncaught one would be.*/
	public void start(){
		new javax.swing.SwingWorker<Object,Object>(){
			protected Object doInBackground(){
				return construct();
			}
			protected void done(){
				try{
					get();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.execute();
	}
}
