/*
 * Starts the Ganesha MIDlet in MicroEmulator's headless device before each test and checks its
 * screens through DisplayAccess. Tests drive the app by firing commands looked up by label on the
 * current UI, then check that the current Form holds exactly one ImageItem with an image. The
 * display can change on other threads, so setup and two tests poll with await before asserting.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/** Runs the MIDlet in MicroEmulator's headless phone and works it through its screen. */
public class GaneshaTest {

	private DisplayAccess display;

	@Before
	public void start() throws InterruptedException {
		Headless.main(new String[] { "Ganesha" });
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// Waits until the MIDlet has put up a screen, so no test reads a null current UI.
		await(() -> display.getCurrentUI() != null);
	}

	@Test
	public void startShowsFirstPictureWithExitAndMore() {
		Form form = (Form) display.getCurrent();
		assertEquals(" ", form.getTitle());
		assertPicture(form);
		assertEquals(2, display.getCurrentUI().getCommandsUI().size());
		assertNotNull(command("Exit"));
		assertNotNull(command("More.."));
	}

	@Test
	public void moreShowsEachPictureAndWraps() {
		Item previous = ((Form) display.getCurrent()).get(0);
		// assertNotSame compares only neighbouring presses, so wrapping back to the first picture
		// still passes if each press changes the item.
		for (int press = 1; press <= 32; press++) {
			display.commandAction(command("More.."), display.getCurrent());
			Item item = assertPicture((Form) display.getCurrent());
			assertNotSame("press " + press, previous, item);
			previous = item;
		}
	}

	@Test
	public void exitEndsTheMIDlet() throws InterruptedException {
		display.commandAction(command("Exit"), display.getCurrent());
		// Exit hands control back to the emulator's Launcher, whose screen is a List.
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		await(() -> MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof List);
	}

	@Test
	public void resumeAfterPauseShowsAPicture() throws Exception {
		Form paused = (Form) display.getCurrent();
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		// Compares by identity with the form shown before the pause.
		await(() -> display.getCurrent() != paused);
		assertPicture((Form) display.getCurrent());
		assertNotNull(command("More.."));
	}

	private Command command(String label) {
		for (Object ui : display.getCurrentUI().getCommandsUI())
			if (((CommandUI) ui).getCommand().getLabel().equals(label)) return ((CommandUI) ui).getCommand();
		// Returns null when no label matches exactly, which makes the callers' assertNotNull fail.
		return null;
	}

	private static Item assertPicture(Form form) {
		assertEquals(1, form.size());
		assertNotNull(((ImageItem) form.get(0)).getImage());
		return form.get(0);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// 100 tries of 50 ms give about five seconds; the last check re-reads the condition after
		// the final sleep.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}
}
