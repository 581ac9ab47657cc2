//The ShowBar will check the current system disk while running it's
//own thread and set the present progress on the progress bar showing 
//how much disk space will be used by the product liberars after 
//installation.

public class ShowBar extends Thread {

private GUIprodlist Guiprodlist;//the main interface
private CUIprodlist Cuiprodlist;//the main interface
private int StartDisk;          //the amount of free original disk space
private int CurrentDisk;        //the current free system disk space
private int CurrPercent;        //the progress(in %) on bar
private int Percent;
private int ReqDisk;            //the required disk space
private FS Fs;                 
private boolean Flag;



//In this constructor, the ShowBar will be implemented by the 
//GUIprodlist main interface.
public ShowBar(GUIprodlist iprodlist, FS lfs) {
  
  Guiprodlist = iprodlist;  //the gui object
  Fs = lfs;                 //the file system object

  ReqDisk = Fs.getReqDisk();        //initialize the required disk space
  StartDisk = Fs.getSystemDisk();   //current disk space

  Guiprodlist.showProgress(); //show the progress bar on main GUI interface
  Guiprodlist.repaint();

}


//In this constructor, the ShowBar will be implemented by the 
//Text main interface.
public ShowBar(CUIprodlist iprodlist, FS lfs) {
  
  Cuiprodlist = iprodlist;  //the Text object
  Fs = lfs;                 //the file system object

  ReqDisk = Fs.getReqDisk();        //initialize the required disk space
  StartDisk = Fs.getSystemDisk();   //current disk space

}


//The ShowBar thread
public void run() {

  Flag = true;
  CurrPercent = 0;

  while (Flag) {

    //get the current disk and calculate the percentage
    CurrentDisk = Fs.getSystemDisk();
    Percent = (StartDisk - CurrentDisk) * 100 / ReqDisk;

    if (Cuiprodlist != null)
      Cuiprodlist.printDot();
    else
      CurrPercent = Guiprodlist.setPercent(Percent); //set the progress
   
    //sleep for a while, you can increase or decrease the sleep
    //time to make the show bar speed faster or lower.
    try {
      Thread.sleep(2000);
    }
    catch (InterruptedException e) {
      System.out.println(e);
      return;    
    }

  }

}


//Stop the ShowBar.
public void myStop() {
  //Make sure the progress bar will be 100%
  if (CurrPercent < 100 && Guiprodlist != null)
    CurrPercent = Guiprodlist.setPercent(100);

  Flag = false;
  
  if (Guiprodlist != null) {
  
    Guiprodlist.hideProgress();

  } else {
    System.out.println("");
  }
 
  this.stop();
}



}
