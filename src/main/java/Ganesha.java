/*
 * Runs a MIDlet slideshow that shows one bundled JPEG per screen, moving to the next on "More.."
 * and handing off to VservManager on "Exit". startApp goes straight to startMainApp once the
 * static flag VservManager.startMainApp is set; until then it builds a config table and calls
 * showAtStart, only once. constructorMainApp must run before startMainApp, because it fills the
 * arrays that setFormDisplayPart and the item helpers read. The three counters keep positions
 * between presses.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class Ganesha extends MIDlet implements CommandListener

{

	private Command exitCommand;// The exit command.

	private Command moreCommand;// The more command.

	private Form myForm;// The displayable form.

	/**
	 * Index of the next displaySequence entry to show; each caller wraps it to 0 before use and
	 * increments it after.
	 */
	private int counter;

	/**
	 * Index of the next image name, wrapped to 0 in getImageItem when it equals the array length.
	 * With 32 names, the 33rd image shown is the first again.
	 */
	private int imageCounter;

	private int txtCounter;

	/**
	 * Either value ends in the same getStringItem call in setFormDisplayPart.
	 */
	boolean readTextFromServer;

	private String[] displaySequence;

	private String[] imageFileNames;

	private String[] textPart;

        static Hashtable configHashTable;

        static MIDlet vservMidlet;

        /**
         * Static guards, set before an instance is built, so repeated start or exit events build
         * at most one VservManager each. This file never clears them.
         */
        static boolean isStartInstanceRunning;

        static boolean isEndInstanceRunning;

	private Display myDisplay;// The display for this MIDlet.

	public void startMainApp()

	{

		// Initialise the application's display and commands.

		try

		{

			myDisplay = Display.getDisplay(this);// Initialise the display.

			myForm = new Form(" ");// Initialise the form's title.

			exitCommand = new Command("Exit", Command.EXIT, 1);// Initialise

			// the
			// exit
			// command.

			moreCommand = new Command("More..", Command.SCREEN, 2);// Initialise

			// the
			// more
			// command.

			myForm.setCommandListener(this);// Sets the current command listener.

			myForm.addCommand(exitCommand);// Adds the exit command to the form.

			myForm.addCommand(moreCommand);// Adds the moreCommand to the form.

			// Shows the current sequence entry (the first at start, the next on resume), wrapping the
			// counter before use as commandAction does, then advances it for the next More.. press.
			if (counter >= displaySequence.length) counter = 0;

			// displaySequence holds only "Image", so each call shows an image.
			setFormDisplayPart(myForm, counter);

			counter++;

			myDisplay.setCurrent(myForm);// Show the form.

		}

		catch (Exception e)

		{

			e.printStackTrace();

		}

	}

	public void pauseMainApp()

	{

		// Called when MIDlet is paused.

	}

	public void setFormDisplayPart(Form form, int counterPart)

	{

		try

		{

			// Clears the previous item, so the form never holds more than one item.
			form.deleteAll();

			String currentString = displaySequence[counterPart];

			Item itemToDisplay = null;

			// The null check must come first, because equalsIgnoreCase is called on currentString.
			// Matching ignores case, and any other value leaves the form empty.
			if (currentString != null
					&& !currentString.equals("")
					&& currentString.equalsIgnoreCase("Image"))

			{

				itemToDisplay = getImageItem();

			}

			else if (currentString != null
					&& !currentString.equals("")
					&& currentString.equalsIgnoreCase("text"))

			{

				if (readTextFromServer)

					itemToDisplay = getStringItem();

				else

					itemToDisplay = getStringItem();

			}

			// Null when the entry matched neither keyword or a helper caught an exception, which
			// leaves an empty screen.
			if (itemToDisplay != null)

				form.append(itemToDisplay);

		}

		catch (Exception e)

		{

			e.printStackTrace();

		}

	}

	public void destroyApp(boolean unconditional)

	{

	}

	public void commandAction(Command command, Displayable displayable)

	{

		if (command == moreCommand)

		{

			// Wraps before indexing: with one entry, counter is 1 after startMainApp, so each
			// press resets it to 0 and shows entry 0.
			if (counter >= displaySequence.length) counter = 0;

			setFormDisplayPart(myForm, counter);

			counter++;

			myForm.setCommandListener(this);

			myDisplay.setCurrent(myForm);

		}

		else if (command == exitCommand)

		{

			destroyApp(false);

			// The static field holds this MIDlet for the VservManager constructor below.
			vservMidlet = this;

                        if(isEndInstanceRunning) return;

                        isEndInstanceRunning = true;

                        configHashTable = new Hashtable();

                        configHashTable.put("staticAdOnlyOnFailure", "false");

                       configHashTable.put("zoneId", "YOUR_ZONE_ID");

                        configHashTable.put("viewMandatory", "true");

                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

                        configHashTable.put("staticAdPosition","0");

                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");

                        configHashTable.put("showAds", "true");

                        VservManager endInstance = new VservManager(vservMidlet,configHashTable);

                        endInstance.showAtEnd();

		}

	}

	private Item getImageItem()

	{

		try

		{

			// sequence of image. ------------------------------------------

			int imageArraySize = imageFileNames.length;

			if (imageCounter == imageArraySize) imageCounter = 0;

			String imageFileName = imageFileNames[imageCounter];

			// A leading slash resolves the name from the resource root. On failure the counter is
			// not advanced, so the next call retries the same file.
			Image displayImage = Image.createImage("/" + imageFileName);

			// Advances only after a successful load.
			imageCounter++;

			return new ImageItem(null, displayImage, ImageItem.LAYOUT_CENTER, "image");

		}

		catch (Exception e)

		{

			e.printStackTrace();

			return null;

		}

	}

	private Item getStringItem()

	{

		try

		{

			// sequence of text. ------------------------------------------

			int txtArraySize = textPart.length;

			// With the empty textPart set in constructorMainApp, the length is 0, so the counter
			// stays 0. Indexing element 0 then throws, and the catch returns null.
			if (txtCounter == txtArraySize) txtCounter = 0;

			String txtToDisplay = textPart[txtCounter];

			txtCounter++;

			return new StringItem("", txtToDisplay);

		}

		catch (Exception e)

		{

			e.printStackTrace();

			return null;

		}

	}

        public void pauseApp()

        {

         // Forwards pause only after the flag that lets startApp reach startMainApp is set.
         if(!VservManager.startMainApp) return;

            pauseMainApp();

        }

      public void constructorMainApp()

      {


			counter = 0;

			imageCounter = 0;

			txtCounter = 0;
			
			readTextFromServer = false; // whether to get text from server.

			// A single-entry sequence, so every screen is an image.
			displaySequence = new String[]

			{ "Image", };

			imageFileNames = new String[]

			{ "6.jpg", "5.jpg", "4.jpg", "3.jpg", "2.jpg", "1.jpg",

			"7.jpg", "8.jpg", "9.jpg", "10.jpg", "11.jpg", "12.jpg",

			"13.jpg", "14.jpg", "15.jpg", "16.jpg", "17.jpg", "18.jpg",

			"19.jpg", "20.jpg", "21.jpg", "23.jpg", "24.jpg", "25.jpg",

			"26.jpg", "27.jpg", "28.jpg", "29.jpg", "30.jpg", "31.jpg",

			"32.jpg", "33.jpg" };

			textPart = new String[]

			{

			};

       }


         protected void startApp()

      {

         // Once the flag is set, every start or resume goes to startMainApp. Before that, the
         // start ad sequence is set up just once.
         if(VservManager.startMainApp) { startMainApp();return;}

         if(isStartInstanceRunning) return;

         isStartInstanceRunning = true;

		configHashTable = new Hashtable();

                configHashTable.put("staticAdOnlyOnFailure", "false");

		configHashTable.put("staticAdTemplate", "staticAd_start.txt");

		configHashTable.put("zoneId", "YOUR_ZONE_ID");

		configHashTable.put("viewMandatory", "true");

		configHashTable.put("staticAdPosition", "0");

                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

                configHashTable.put("showAds", "true");

                VservManager startInstance = new VservManager(this,configHashTable);

                // showAtStart is the only call made here after the table is built.
                startInstance.showAtStart();

}
}
