/*
 * Exercises the helper's Swing windows end to end: each test starts the app through make.main,
 * finds its visible frame by exact title, fills the text fields in order and clicks buttons by
 * label on the event dispatch thread, then reads the files written below a temporary folder. The
 * module typed is always "Shop", so every read resolves under that folder's Shop directory. After
 * each test every frame is disposed, so the next title lookup only sees windows that test opened.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the two real windows as a user does: types into their fields and clicks their buttons,
 * then reads the files written under a temporary modules path.
 */
public class makeTest {
	/**
	 * Each test gets a fresh empty root, removed afterwards; path() passes it to the app with a
	 * trailing separator.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		// invokeAndWait blocks until disposal has run on the event thread, so no frame from this
		// test is still visible when the next test calls window().
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}

	@Test
	public void makeItWritesTheModuleTreeAndTheFormFiles() throws Exception {
		// Entries are "name type" pairs; the name is capitalised for members, so "title t" becomes
		// $Title as a TextBox and "send sb" yields a Send_Click handler and setAction("Send").
		click(openMain("Shop", "Order", "title t,city dc,kind c,photo f,send sb"), "Make It!");
		assertIndexPages();
		String code = read("Forms/Order_Code.code.php");
		assertContains(code, "class Order_Code extends FormCode {", "	public function Send_Click()");
		assertStamp(code, " *@creationDate ");
		assertContains(read("Forms/Order_Design.design.php"), " *@Fields title t,city dc,kind c,photo f,send sb",
				"	private $Title;", "$this->Title=new TextBox(\"title\");", "$this->City=new DataComboBox(\"city\");",
				"new ComboBox(\"kind\")",
				"new FileUploadBox(\"photo\")", "$this->Send->setAction(\"Send\");");
		assertContains(read("Controllers/OrderController.class.php"), "class OrderController extends Controller {");
		String log = read("changelog.php");
		// Splitting on "<?php" and subtracting one counts the entries: a single Make It! must
		// leave exactly one.
		assertEquals(1, log.split("<\\?php").length - 1);
		assertContains(log, "*Module Name:Shop\n", "*ChangedOrUpdated:Order\n");
		assertStamp(log, "*Date:");
		// The empty name checks the module directory itself.
		assertNotWritableByOthers("", "Files/JS", "Forms/index.html", "Forms/Order_Code.code.php", "changelog.php");
	}

	@Test
	public void makeItWithoutFormNameWritesOnlyTheTree() throws Exception {
		// A form name of only spaces counts as blank: Forms holds just its index.html and no
		// changelog appears.
		click(openMain("Shop", "   ", "title t"), "Make It!");
		assertIndexPages();
		assertEquals(1, new File(module(), "Forms").list().length);
		assertFalse(new File(module(), "changelog.php").exists());
	}

	@Test
	public void makeEntityClassWritesTheEntityAndAppendsToTheChangelog() throws Exception {
		JFrame main = openMain("Shop", "Order", "title t");
		click(main, "Make It!");
		click(main, "Make Entity Class");
		// The entity title is spelled out with its version here, while openMain builds the main
		// title from make.SFVersion.
		JFrame entity = window("Sweet Framework Helper 1.112-Make Entity Class");
		JTextField[] fields = fields(entity);
		// The entity window is expected to arrive prefilled from the main window: module at index
		// 0, path at index 2; name and field list are typed at 1 and 3.
		assertEquals("Shop", fields[0].getText());
		assertEquals(path(), fields[2].getText());
		type(fields[1], "Product");
		// An entry with no type defaults to t (text); i maps to int(11) and b to tinyint(1), and
		// the spaces after commas are dropped.
		type(fields[3], "Title, Age i, Active b");
		click(entity, "Make It!");
		String entityClass = read("Entity/Shop_ProductEntity.class.php");
		assertContains(entityClass, " *@TableFields Title t,Age i,Active b", "`Title` text NOT NULL,",
				"`Age` int(11) NOT NULL,", "`Active` tinyint(1) NOT NULL,", "class Shop_ProductEntity extends EntityClass {",
				"	public function Insert($Title,$Age,$Active)");
		assertStamp(entityClass, " *@CreationDate ");
		String log = read("changelog.php");
		assertEquals(2, log.split("<\\?php").length - 1);
		// Comparing positions shows the entity entry is appended after the form entry, not written
		// over it.
		assertTrue(log.indexOf("*ChangedOrUpdated:Order\n") < log.indexOf("*ChangedOrUpdated:Product Entity Class\n"));
		assertNotWritableByOthers("Entity", "Entity/Shop_ProductEntity.class.php");
	}

	@Test
	public void fieldRulesForTypesPaddingAndBlankEntries() throws Exception {
		JFrame main = openMain("Shop", "Order", "name, code x, go sb");
		click(main, "Make It!");
		String design = read("Forms/Order_Design.design.php");
		assertContains(design, " *@Fields name t,code x,go sb", "$this->Name=new TextBox(\"name\");",
				"$this->Go=new SweetButton(true,\"go\");");
		// Type x maps to no control, so no member is generated, yet the entry stays in the @Fields
		// line.
		assertFalse(design.contains("$Code"));
		click(main, "Make Entity Class");
		JFrame entity = window("Sweet Framework Helper 1.112-Make Entity Class");
		type(fields(entity)[1], "Person");
		// Empty entries are skipped; "I" is kept as typed in @TableFields yet still becomes
		// int(11), and Note gets the default t.
		type(fields(entity)[3], "Age I,,Note,");
		click(entity, "Make It!");
		assertContains(read("Entity/Shop_PersonEntity.class.php"), " *@TableFields Age I,Note t",
				"`Age` int(11) NOT NULL,", "`Note` text NOT NULL,", "	public function Update($ID,$Age,$Note)");
		type(fields(entity)[1], "Tag");
		// A blank list still yields Update and Select taking only $ID beyond the fixed Select
		// arguments.
		type(fields(entity)[3], "   ");
		click(entity, "Make It!");
		assertContains(read("Entity/Shop_TagEntity.class.php"), "	public function Update($ID)",
				"	public function Select($ID,array $OrderByFields,array $IsDescendings,$Limit)");
	}

	private JFrame openMain(String module, String form, String fieldList) throws Exception {
		make.main(new String[0]);
		// window() throws AssertionError if no visible frame carries this exact title.
		JFrame main = window("Sweet Framework Helper " + make.SFVersion);
		// Text fields in component order: module, form, path, field list.
		JTextField[] fields = fields(main);
		type(fields[0], module);
		type(fields[1], form);
		type(fields[2], path());
		type(fields[3], fieldList);
		return main;
	}

	private String path() {
		return tmp.getRoot().getPath() + "/";
	}

	private File module() {
		return new File(tmp.getRoot(), "Shop");
	}

	private String read(String name) throws Exception {
		return Files.readString(new File(module(), name).toPath());
	}

	private void assertIndexPages() throws Exception {
		String[] folders = { "", "Forms/", "Controllers/", "Entity/", "Files/", "Files/JS/", "Files/PHP/",
				"PublicClasses/", "Exceptions/", "languages/" };
		for (String folder : folders)
			assertContains(read(folder + "index.html"), "<title>Access Denied!</title>");
	}

	private void assertNotWritableByOthers(String... names) throws Exception {
		for (String name : names)
			assertFalse(name, Files.getPosixFilePermissions(new File(module(), name).toPath()).contains(PosixFilePermission.OTHERS_WRITE));
	}

	private static void assertContains(String text, String... lines) {
		for (String line : lines)
			assertTrue(line, text.contains(line));
	}

	/** The stamp is the Persian y/m/d, " - ", then today's Gregorian yyyy/MM/dd HH:mm:ss. */
	private static void assertStamp(String text, String prefix) {
		// Pattern.quote makes the prefix literal, since it holds '*'; the stamp must be followed
		// by a newline.
		Matcher m = Pattern.compile(Pattern.quote(prefix) + "(\\d+)/(\\d+)/(\\d+) - (\\d{4})/(\\d\\d)/(\\d\\d) \\d\\d:\\d\\d:\\d\\d\n")
				.matcher(text);
		assertTrue(text, m.find());
		LocalDate today = LocalDate.now();
		assertEquals(today, LocalDate.of(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6))));
		// The Persian year trails the Gregorian by 622 before the Persian new year in March and by
		// 621 after it, e.g. Gregorian year N gives N-622 in January and N-621 in May.
		int years = today.getYear() - Integer.parseInt(m.group(1));
		assertTrue(years == 621 || years == 622);
		int month = Integer.parseInt(m.group(2));
		assertTrue(month >= 1 && month <= 12);
	}

	private static JFrame window(String title) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().equals(title))
				return (JFrame) f;
		throw new AssertionError("no window " + title);
	}

	private static Component[] parts(JFrame frame) {
		// Assumes the content pane's first child is the one container holding every field and
		// button.
		return ((Container) frame.getContentPane().getComponent(0)).getComponents();
	}

	private static JTextField[] fields(JFrame frame) {
		ArrayList<JTextField> fields = new ArrayList<>();
		for (Component c : parts(frame))
			if (c instanceof JTextField)
				fields.add((JTextField) c);
		return fields.toArray(new JTextField[0]);
	}

	private static void type(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	/**
	 * Every button with this label is clicked, and a missing label is silently ignored;
	 * invokeAndWait returns only after the handler's work on the event thread is done.
	 */
	private static void click(JFrame frame, String text) throws Exception {
		for (Component c : parts(frame))
			if (c instanceof JButton && ((JButton) c).getText().equals(text))
				SwingUtilities.invokeAndWait(((JButton) c)::doClick);
	}
}
