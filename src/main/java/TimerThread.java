// This MT is used to capture a fixed amount of idle time, upon which we update mouseover info.

class TimerThread extends Thread {

  private MouseOverPanel timerPanel; // tells you who spawned you
  private int timerInterval;
  /**
   * Shared by all timers: the most recent non-null panel that started one.
   */
  private static MouseOverPanel lastActivePanel = null;

  public TimerThread(MouseOverPanel callerPanel, int interval) {   
    timerPanel = callerPanel;
    timerInterval = interval;
    if (callerPanel != null)
	lastActivePanel = callerPanel;
  }

  public void run() {

    try {

// Sleep till interval expires

      Thread.sleep(timerInterval, 0);

    } catch (InterruptedException e) {
    }

    // update timerPanel's label with whether or not they have focus.
    MouseOverPanel tempPanel; // use either lastActivePanel (when our caller was null) or timerPanel

    if (timerPanel == null)
	tempPanel = lastActivePanel;
    else
	tempPanel = timerPanel;

    // Only updates if focus is still on the panel that started this timer. An interrupted sleep
    // just reaches this check sooner.
    if (tempPanel != null && tempPanel.getFocusPanel() == timerPanel) {
      tempPanel.updateMouseOverInfo();
    }
  }
} // TimerThread
