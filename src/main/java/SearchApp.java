/*
 * Applet that collects a keyword and a search type, passes them to FileClient.search with a
 * numbered result file name, and opens the result page in the "RES" frame when the search reports
 * a hit. The checkbox labels come from the same catalog keys that Search compares its searchtype
 * against, so the label text itself travels as the type.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;

import sunw.admin.avm.base.ColumnLayout;
import sunw.admin.avm.base.Context;
import sunw.admin.avm.base.LAYOUT_ALIGNMENT;
import sunw.admin.avm.base.RowLayout;
import sunw.admin.avm.base.Util;

public class SearchApp extends Applet

{

  	static MessageCatalog msgCatalog = null;

	TextField textField= new TextField(30);

	Button button;

	String keyword;

	String searchtype;

	// counter used to build the result page file name

	private static int resultCounter = 0;

	//--------------------------------------------------------------------

	public void init()

	{
	    	msgCatalog = new MessageCatalog("resources.GenieData");

		// Defaults to title search, matching the checkbox created checked below.
		searchtype = msgCatalog.getMessage("Title Search");

		Panel p1=new Panel();

		Panel p2=new Panel();

		// Without a configured server, the host that served the applet's page is used.
		if (Config.server == null)
		    Config.server = getDocumentBase().getHost();

		Color col = new Color(170, 102, 119);
		Font font = (Font)Context.getProperty("labelFont");

		setBackground(Color.white);

		setLayout(new BorderLayout());



		Label l1 = new Label(msgCatalog.getMessage("Search For:"));

		l1.setFont(font);

		l1.setForeground(col);

		p1.add(l1);

		p1.add(textField);

		button = new Button(msgCatalog.getMessage("Search"));

		button.setFont(font);

		button.setForeground(col);

		p1.add(button);

		p2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND,0,0));



		CheckboxGroup stype = new CheckboxGroup();

		Panel p3 = new Panel();

		p3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

		p3.add(new Label(""));

		Checkbox cb = new Checkbox(msgCatalog.getMessage("Title Search"), stype, true);

		cb.setForeground(col);

		p3.add(cb);

		p2.add(p3);



		Panel p4 = new Panel();

		p4.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

		p4.add(new Label(""));

		cb = new Checkbox(msgCatalog.getMessage("Full Text Search"), stype, false);

		cb.setForeground(col);

		p4.add(cb);

		p2.add(p4);



		p1.add(p2);            

		add("West", p1);

	}



	public boolean action(Event e,Object o)

	{

		boolean found = false;

		// The name is taken before the event is examined, so it reflects the counter left by the
		// previous action; with the counter at 0 it is "results/s0.htm".
		String result = getResultFile();

		if (e.target instanceof Checkbox) { 

			// Clicking a checkbox only switches the search type; no search is run.
			searchtype = ((Checkbox)e.target).getLabel();

		}

		else if (e.target instanceof TextField || 

			e.target instanceof Button) {

			keyword = textField.getText();

			// A blank or all-space keyword returns before the counter moves.
			if (keyword.trim().length() == 0)

				return true;

			Util.setBusy(true, this);

			showStatus(msgCatalog.getFormattedMessage("{0} for {1} ... Please Wait.", searchtype, keyword));

			try {

			// The search writes under /tmp, e.g. "/tmp/results/s0.htm", while Display opens the
			// same "results/s0.htm" relative to the applet's document base.
			String loc = new StringBuffer("/tmp/").append(result).toString();

			FileClient c = new FileClient();	

			found = c.search(keyword, searchtype, loc);

			c.close();

			}

			catch (FileClientException ex) {

			// a failed search shows no result page; the status line reports the error

			showStatus(ex.toString());

			}

			if (found) {

			Display(result);

			}

			Util.setBusy(false, this);

		}

		// Every action that reaches here, checkbox clicks included, advances the counter, so each
		// search gets a new file name.
		resultCounter++;

		return true;

	}



	public void Display(String file)

	{

		try  {



			// A malformed URL is silently ignored and nothing is shown.
			URL theUrl = new URL(getDocumentBase(), file);

			getAppletContext().showDocument(theUrl, "RES");   



		}	

		catch (MalformedURLException e) {

		}

	}



	public static String getResultFile() {

		// The counter is static, so init does not reset it: a counter of 12 gives
		// "results/s12.htm".
		StringBuffer name = new StringBuffer("s").append(Integer.toString(resultCounter));

		return new StringBuffer("results/").append(name.toString()).append(".htm").toString();

	}
}
