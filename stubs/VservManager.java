import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the outside ad SDK: it shows no ad, it only hands over to the app at start and
 * ends the MIDlet at exit.
 */
public class VservManager

{

	static boolean startMainApp;

	private Ganesha midlet;

	public VservManager(MIDlet midlet, Hashtable config)

	{

		this.midlet = (Ganesha) midlet;

	}

	public void showAtStart()

	{

		midlet.constructorMainApp();

		startMainApp = true;

		midlet.startMainApp();

	}

	public void showAtEnd()

	{

		midlet.notifyDestroyed();

	}

}
