/*
 * Builds a small Swing window that scaffolds a PHP module folder tree and writes starter PHP files
 * for one form, plus a changelog entry. The "Make It!" listener reads the module, form, path and
 * comma-separated field fields. It creates the folders and writes an access-denied index.html into
 * each. Only when a form name is given does it sort the fields by type code into AWT lists.
 * makeCode and makeDesign turn those lists into PHP members and calls, then the controller and
 * changelog are written. Each generated file gets a header stamped by GetTime and SFVersion, and
 * is made world-readable and owner-writable after it is closed.
 */
package main;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.PersianDate;

import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class make {
	/**
	 * Shown in the window title and written into the header of every generated file, so each
	 * output records which helper build produced it.
	 */
	public static String SFVersion="1.112"; 
	public static void main(String[] args) throws UnsupportedEncodingException {
		final JFrame form = new JFrame();
		form.setTitle("Sweet Framework Helper " + SFVersion);
		form.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Places the window at 100,100 with a size of 500 by 140. The panel's default flow layout
		// wraps the labels, fields and buttons into rows within that width.
		form.setBounds(100, 100, 500, 140);
		JLabel lbl1 = new JLabel("Module:");
		JLabel lbl2 = new JLabel("Form:");
		JLabel lbl3 = new JLabel("Path:");
		JLabel lbl4 = new JLabel("Fields:");
		// The padded starting texts give each text field its preferred width, since no column
		// count is set. Because the padding stays in the field, the listener trims the module and
		// form names before building paths.
		final JTextField mdl = new JTextField("ModuleName   ");
		final JTextField frm = new JTextField("FormName     ");
		final JTextField ModulesPath=new JTextField("Modules Path");
		final JTextField Fields = new JTextField("                                                                                            ");
		JButton MakeEntity=new JButton("Make Entity Class");
		JButton btn = new JButton("Make It!");
		JPanel panel = new JPanel();
		panel.add(lbl1);
		panel.add(mdl);
		panel.add(lbl2);
		panel.add(frm);
		panel.add(lbl3);
		panel.add(ModulesPath);
		panel.add(lbl4);
		panel.add(Fields);
		panel.add(MakeEntity);
		panel.add(btn);
		form.add(panel);
		form.setVisible(true);
		// Finds where the running classes or jar live; the URL path may hold percent-escapes such
		// as %20.
		String path = make.class.getProtectionDomain().getCodeSource().getLocation()
				.getPath();
		// URI.getPath decodes those escapes, and the parent folder gets "/Modules/" appended. A
		// jar at /opt/tools/helper.jar gives /opt/tools/Modules/, which ends in a separator as the
		// path joins below expect.
		path=new File(URI.create(path).getPath()).getParent()+"/Modules/";
		ModulesPath.setText(path);
		MakeEntity.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The entity builder gets the module and path field texts exactly as typed, and
				// Show is called only after both setters have run.
				makeEntityClass me= new makeEntityClass();
				me.setModuleName(mdl.getText());
				me.setPath(ModulesPath.getText());
				me.Show();
			}});
		
		btn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				String modulename = mdl.getText().trim();
				String formname = frm.getText().trim();
				// The path is joined to the module name by plain string concatenation, so it must
				// end with a separator; "/srv/Modules" plus "Shop" would give "/srv/ModulesShop".
				String tmpPath = ModulesPath.getText();
				File f;

				// mkdirs also creates any missing parents. Each folder is then opened for reading
				// to all users, so the web server can use the generated files, and for writing to
				// the owner only.
				f = new File(tmpPath + modulename);
				// mkdirs returns false when the folder already exists and that result is ignored,
				// so running the tool again on an existing module is allowed.
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);

				f = new File(tmpPath + modulename + "/" + "Forms");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);

				f = new File(tmpPath + modulename + "/" + "Controllers");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);

				f = new File(tmpPath + modulename + "/" + "Entity");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				f = new File(tmpPath + modulename + "/" + "languages");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				
				f = new File(tmpPath + modulename + "/" + "Exceptions");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				// Creating Files/JS also creates Files itself. makeFolderIndexFiles needs that
				// folder for Files/index.html, since no separate mkdirs is done for it.
				f = new File(tmpPath + modulename + "/" + "Files/JS");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				f = new File(tmpPath + modulename + "/" + "Files/PHP");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				f = new File(tmpPath + modulename + "/" + "PublicClasses");
				f.mkdirs();
				f.setReadable(true, false);
				f.setWritable(true);
				
				

				// For module Shop and form Order, these give Shop/Forms/Order_Code.code.php,
				// Shop/Forms/Order_Design.design.php and
				// Shop/Controllers/OrderController.class.php under the modules path.
				String FormCodeFile = tmpPath + modulename + "/"
						+ "Forms/" + formname + "_Code.code.php";
				String FormDesignFile = tmpPath + modulename + "/"
						+ "Forms/" + formname + "_Design.design.php";
				String FormController = tmpPath + modulename + "/"
						+ "Controllers/" + formname + "Controller.class.php";
				
				String ChangeLogFile = tmpPath +modulename+"/changelog.php";
				
				try {
					// Runs after all folders exist, because FileWriter cannot create missing
					// parents. It runs before the form-name check, so the index files are
					// rewritten even when no form is made.
					makeFolderIndexFiles(tmpPath+modulename+"/");
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {
					// With an empty form name the run stops after folders and index files; no form
					// files are written and no changelog line is added.
					if (!formname.trim().isEmpty()) {
						String AllFields = Fields.getText().trim();
						// Input like "title, city dc ,send sb" splits into three entries that are
						// trimmed one by one. An empty entry from ",," trims to "" and is skipped
						// by the length check below.
						String[] FieldsArray = AllFields.split(",");
						// java.awt.List is used only as an ordered list of strings through add,
						// getItemCount and getItem. Duplicate names are kept and would produce
						// duplicate PHP members.
						List TextBoxes = new List();
						List DataComboBoxes = new List();
						List ComboBoxes = new List();
						List SweetButtons = new List();
						List FileUploadBoxes = new List();
						String FieldsSummary = "";
						for (int i = 0; i < FieldsArray.length; i++) {

							// each entry is "name type"; the type defaults to "t" (text box)
							String[] FieldParams = FieldsArray[i].trim().split(" ");
							if (FieldParams[0].length() > 0) {
								String FieldName = FieldParams[0];
								String FieldType = "t";
								if (FieldParams.length > 1) {
									FieldType = FieldParams[1];
								}

								// An unknown type code lands in none of the lists, so no control
								// is generated for it. It is still recorded in FieldsSummary
								// below.
								if (FieldType.compareTo("t") == 0)
									TextBoxes.add(FieldName);
								else if (FieldType.compareTo("dc") == 0)
									DataComboBoxes.add(FieldName);
								else if (FieldType.compareTo("sb") == 0)
									SweetButtons.add(FieldName);
								else if (FieldType.compareTo("c") == 0)
									ComboBoxes.add(FieldName);
								else if (FieldType.compareTo("f") == 0)
									FileUploadBoxes.add(FieldName);
								// FieldsSummary rebuilds the normalised list, such as "title t,city
								// dc,send sb". It is written into the design file's header
								// comment, so the input can be recovered later.
								if(!FieldsSummary.isEmpty()) FieldsSummary += ",";
								FieldsSummary += FieldName + " " + FieldType;
							}

						}
						// The files are written in a fixed order: code, design, controller, then
						// changelog. The first three overwrite any existing file of the same name;
						// the changelog appends. File uploads are not passed to makeCode because
						// only buttons get handler methods.
						makeCode(FormCodeFile, modulename, formname, TextBoxes,
								DataComboBoxes, ComboBoxes, SweetButtons);
						makeDesign(FormDesignFile, modulename, formname,
								TextBoxes, DataComboBoxes, ComboBoxes,
								FileUploadBoxes,SweetButtons,FieldsSummary);
						makeController(FormController, modulename, formname);
						makeChangelogFile(ChangeLogFile, modulename, formname);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void makeChangelogFile(String ChangeLogFile,
			String ModuleName,String ChangedFile) throws FileNotFoundException,
			UnsupportedEncodingException {
		String Today=GetTime();
		
		// The append flag keeps earlier entries. This writer uses the platform default charset
		// rather than the UTF-8 used for the form files.
		PrintWriter writer=new PrintWriter(new FileOutputStream(new File(ChangeLogFile),true));
		writer.println("<?php");
		writer.println("/**");
		writer.println("*SweetFrameworkHelper Version " + SFVersion);
		writer.println("*Module Name:"+ModuleName);
		writer.println("*Date:"+Today);
		writer.println("*ChangedOrUpdated:"+ChangedFile);
		writer.println("**/");
		writer.println("?>");
		writer.close();
		File f = new File(ChangeLogFile);
		f.setReadable(true, false);
		f.setWritable(true);
	}
	
	/**
	 * ModuleDirectory must end with "/", and every folder listed in Files must already exist. The
	 * listener creates those ten locations before calling this.
	 */
	public static void makeFolderIndexFiles(String ModuleDirectory) throws FileNotFoundException,
	UnsupportedEncodingException {
		String[] Files={"index.html","Forms/index.html","Controllers/index.html","Entity/index.html","Files/index.html",
				"Files/JS/index.html","Files/PHP/index.html","PublicClasses/index.html","Exceptions/index.html","languages/index.html"};
		for (int i = 0; i < Files.length; i++) {
			// FileWriter with append false replaces any existing index.html. The
			// try-with-resources block closes the writer before the permissions are changed below.
			try(PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(ModuleDirectory+Files[i], false)))) {
			    out.println("<html>");
			    out.println("<head>");
			    out.println("<title>Access Denied!</title>");
			    out.println("</head>");
			    out.println("<body>");
			    out.println("<p>You Have Not Enough Privileges to Access This File</p>");
			    out.println("<p>Sweet FrameWork</p>");
			    out.println("<p><a href='http://vendor.example'>http://vendor.example</a></p>");
			    out.println("</body>");
			    out.println("</html>");
			}catch (IOException e) {
			    
			}
			// Permissions are set per file after the writer is closed. They are world-readable and
			// writable for the owner only, the same as the folders.
			File f=new File(ModuleDirectory+Files[i]);
			f.setReadable(true, false);
			f.setWritable(true);
		}
	}

	/**
	 * Writes a controller class named after the form whose load() opens a dbaccess, fills a result
	 * array with a single placeholder key and closes the connection. The form code class created
	 * by makeCode calls that load(). PrintWriter with a file name creates or truncates the file,
	 * and the Controllers folder must already exist.
	 */
	private static void makeController(String FormController,
			String ModuleName, String FormName) throws FileNotFoundException,
			UnsupportedEncodingException {
		String Today=GetTime();
		
		
		PrintWriter writer = new PrintWriter(FormController, "UTF-8");
		writer.println("<?php");
		writer.println();
		// Double backslashes in the Java strings become the single backslashes of PHP namespace
		// separators in the output.
		writer.println("namespace Modules\\" + ModuleName + "\\Controllers;");
		writer.println("use core\\CoreClasses\\services\\Controller;");
		writer.println("use core\\CoreClasses\\db\\dbaccess;");
		writer.println("use Modules\\languages\\PublicClasses\\CurrentLanguageManager;");
		writer.println();
		writer.println();
		writer.println("/**");
		writer.println(" *@author Jane Developer");
		writer.println(" *@creationDate " + Today );
		writer.println(" *@lastUpdate " + Today );
		writer.println(" *@SweetFrameworkHelperVersion "+SFVersion );
		writer.println("*/");
		writer.println();
		writer.println();
		writer.println("class " + FormName + "Controller extends Controller {");
		writer.println("	public function load()");
		writer.println("	{");
		writer.println("		$Language_fid=CurrentLanguageManager::getCurrentLanguageID();");
		writer.println("		$DBAccessor=new dbaccess();");
		writer.println("		$result=array();");
		writer.println("		$result['param1']=\"\";");
		writer.println("		$DBAccessor->close_connection();");
		writer.println("		return $result;");
		writer.println("	}");
		writer.println("}");
		writer.println("?>");
		writer.close();
		File f = new File(FormController);
		f.setReadable(true, false);
		f.setWritable(true);
	}

	/**
	 * Writes the form code class, whose load() builds the controller, a translator for the module
	 * and the design, and returns the design's HTML. Each SweetButton also gets a method named
	 * from its name with the first letter upper-cased, so "send" gives Send_Click. Its body is the
	 * same as load().
	 */
	private static void makeCode(String FormCode, String ModuleName,
			String FormName, List TextBoxes, List DataComboBoxes,
			List ComboBoxes, List SweetButtons) throws FileNotFoundException,
			UnsupportedEncodingException {
		String Today=GetTime();
		
		PrintWriter writer = new PrintWriter(FormCode, "UTF-8");
		writer.println("<?php");
		writer.println();
		writer.println("namespace Modules\\" + ModuleName + "\\Forms;");
		writer.println("use core\\CoreClasses\\services\\FormCode;");
		writer.println("use Modules\\languages\\PublicClasses\\ModuleTranslator;");
		writer.println("use Modules\\languages\\PublicClasses\\CurrentLanguageManager;");
		writer.println("use Modules\\" + ModuleName + "\\Controllers\\"
				+ FormName + "Controller;");
		writer.println();
		writer.println();
		writer.println("/**");
		writer.println(" *@author Jane Developer");
		writer.println(" *@creationDate " + Today);
		writer.println(" *@lastUpdate " + Today );
		writer.println(" *@SweetFrameworkHelperVersion "+SFVersion );
		writer.println("*/");
		writer.println();
		writer.println();
		writer.println("class " + FormName + "_Code extends FormCode {");
		writer.println("	public function load()");
		writer.println("	{");
		writer.println("		$" + FormName + "Controller=new " + FormName
				+ "Controller();");
		writer.println("		$translator=new ModuleTranslator(\"" + ModuleName
				+ "\");");
		writer.println("		$translator->setLanguageName(CurrentLanguageManager::getCurrentLanguageName());");
		writer.println("		$Result=$" + FormName + "Controller->load();");
		writer.println("		$design=new " + FormName + "_Design();");
		writer.println("		return $design->getBodyHTML();");
		writer.println("	}");
		for (int i = 0; i < SweetButtons.getItemCount(); i++) {
			System.out.println(SweetButtons.getItemCount());
			// substring(0, 1) needs a name of at least one character; entries reach the lists only
			// after the listener's length check passes.
			writer.println("	public function "
					+ SweetButtons.getItem(i).substring(0, 1).toUpperCase()
					+ SweetButtons.getItem(i).substring(1) + "_Click()");
			writer.println("	{");
			writer.println("		$" + FormName + "Controller=new " + FormName
					+ "Controller();");
			writer.println("		$translator=new ModuleTranslator(\""
					+ ModuleName + "\");");
			writer.println("		$translator->setLanguageName(CurrentLanguageManager::getCurrentLanguageName());");
			writer.println("		$Result=$" + FormName
					+ "Controller->load();");
			writer.println("		$design=new " + FormName + "_Design();");
			writer.println("		return $design->getBodyHTML();");
			writer.println("	}");
		}
		writer.println("}");
		writer.println("?>");
		writer.close();
		File f=new File(FormCode);
		f.setReadable(true, false);
		f.setWritable(true);
	}

	/**
	 * Turns a list of names into one PHP private declaration with each first letter upper-cased:
	 * ["title", "city"] gives "private $Title,$City;". An empty list, or one whose first item is
	 * blank, gives "", so makeDesign prints only the doc comment above an empty line.
	 */
	private static String getFieldsDefinition(List Fields) {
		String Result = "";
		if (Fields.getItemCount() > 0 && Fields.getItem(0).trim().length() > 0) {
			Result = "private ";
			for (int i = 0; i < Fields.getItemCount(); i++) {
				if (i > 0)
					Result += ",";
				if (Fields.getItem(i).trim().length() > 0)
					Result += "$"
							+ Fields.getItem(i).substring(0, 1).toUpperCase()
							+ Fields.getItem(i).substring(1);
			}
			Result += ";";
			return Result;
		} else
			return Result;
	}

	/**
	 * Writes the design class in three parts. It declares one private member group per control
	 * type, and its constructor creates each control. getBodyHTML places label and control pairs
	 * into a ListTable inside a Div wrapped by a form.
	 */
	private static void makeDesign(String FormDesignFile, String ModuleName,
			String FormName, List TextBoxes, List DataComboBoxes,
			List ComboBoxes, List FileUploadBoxes,List SweetButtons,String AllFields)
			throws FileNotFoundException, UnsupportedEncodingException {
		String Today=GetTime();
		
		PrintWriter writer = new PrintWriter(FormDesignFile, "UTF-8");
		writer.println("<?php");
		writer.println();
		writer.println("namespace Modules\\" + ModuleName + "\\Forms;");
		writer.println("use core\\CoreClasses\\services\\FormDesign;");
		writer.println("use core\\CoreClasses\\html\\ListTable;");
		writer.println("use core\\CoreClasses\\html\\Div;");
		writer.println("use core\\CoreClasses\\html\\Lable;");
		writer.println("use core\\CoreClasses\\html\\TextBox;");
		writer.println("use core\\CoreClasses\\html\\DataComboBox;");
		writer.println("use core\\CoreClasses\\html\\SweetButton;");
		writer.println("use core\\CoreClasses\\html\\SweetFrom;");
		writer.println("use core\\CoreClasses\\html\\ComboBox;");
		writer.println("use core\\CoreClasses\\html\\FileUploadBox;");
		writer.println("use Modules\\languages\\PublicClasses\\CurrentLanguageManager;");
		writer.println();
		writer.println();
		writer.println("/**");
		writer.println(" *@author Jane Developer");
		writer.println(" *@creationDate " + Today );
		writer.println(" *@lastUpdate " + Today );
		writer.println(" *@SweetFrameworkHelperVersion "+SFVersion );
		// Records the normalised field list built by the listener, such as "title t,city dc", in
		// the class header.
		writer.println(" *@Fields "+AllFields);
		writer.println("*/");
		writer.println();
		writer.println();
		writer.println("class " +FormName
				+ "_Design extends FormDesign {");
		writer.println("	");
		writer.println("");
		writer.println("	/**");
		writer.println("	 * @var TextBox");
		writer.println("	 */");
		writer.print("	" + getFieldsDefinition(TextBoxes));
		writer.println("");
		writer.println("");
		writer.println("	/**");
		writer.println("	 * @var DataComboBox");
		writer.println("	 */");
		writer.print("	" + getFieldsDefinition(DataComboBoxes));
		writer.println("");
		writer.println("");
		writer.println("	/**");
		writer.println("	 * @var ComboBox");
		writer.println("	 */");
		writer.print("	" + getFieldsDefinition(ComboBoxes));
		writer.println("");
		writer.println("");
		writer.println("	/**");
		writer.println("	 * @var FileUploadBox");
		writer.println("	 */");
		writer.print("	" + getFieldsDefinition(FileUploadBoxes));
		writer.println("");
		writer.println("");
		writer.println("	/**");
		writer.println("	 * @var SweetButton");
		writer.println("	 */");
		writer.print("	" + getFieldsDefinition(SweetButtons));
		writer.println("");
		writer.println("");
		writer.println("	public function __construct()");
		writer.println("	{");
		// The constructor creates controls in the order combo, data combo, text, file upload,
		// button. getBodyHTML lays them out in a different order: text, data combo, combo, file
		// upload, button.
		for (int i = 0; i < ComboBoxes.getItemCount(); i++) {
			writer.println("		$this->"
					+ ComboBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ ComboBoxes.getItem(i).substring(1)
					+ "=new ComboBox(\"" + ComboBoxes.getItem(i) + "\");");
		}
		for (int i = 0; i < DataComboBoxes.getItemCount(); i++) {
			writer.println("		$this->"
					+ DataComboBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ DataComboBoxes.getItem(i).substring(1)
					+ "=new DataComboBox(\"" + DataComboBoxes.getItem(i) + "\");");
		}
		for (int i = 0; i < TextBoxes.getItemCount(); i++) {
			if (TextBoxes.getItem(i).trim().length() > 0)
				writer.println("		$this->"
						+ TextBoxes.getItem(i).substring(0, 1).toUpperCase()
						+ TextBoxes.getItem(i).substring(1)
						+ "=new TextBox(\"" + TextBoxes.getItem(i) + "\");");
		}

		for (int i = 0; i < FileUploadBoxes.getItemCount(); i++) {
			writer.println("		$this->"
					+ FileUploadBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ FileUploadBoxes.getItem(i).substring(1)
					+ "=new FileUploadBox(\"" + FileUploadBoxes.getItem(i)
					+ "\");");
		}

		// Each button is created with true and its raw name. setAction receives the same
		// capitalised name that makeCode uses as the prefix of the button's _Click method, so
		// "send" gives setAction("Send").
		for (int i = 0; i < SweetButtons.getItemCount(); i++) {
			writer.println("		$this->"
					+ SweetButtons.getItem(i).substring(0, 1).toUpperCase()
					+ SweetButtons.getItem(i).substring(1)
					+ "=new SweetButton(true,\"" + SweetButtons.getItem(i)
					+ "\");");
			writer.println("		$this->"
					+ SweetButtons.getItem(i).substring(0, 1).toUpperCase()
					+ SweetButtons.getItem(i).substring(1)
					+ "->setAction(\""
					+ SweetButtons.getItem(i).substring(0, 1).toUpperCase()
					+ SweetButtons.getItem(i).substring(1)
					+ "\");");
		}

		writer.println("	}");

		writer.println("	public function getBodyHTML($command=null)");
		writer.println("	{");
		writer.println("		$Page=new Div();");
		// The page Div id joins module and form with an underscore, so module Shop and form Order
		// give "Shop_Order".
		writer.println("		$Page->setId(\"" + ModuleName + "_" + FormName
				+ "\");");
		writer.println("		$Page->addElement(new Lable(\"" + FormName
				+ "\"));");
		writer.println("		$Page->setClass(\"sweet_formtitle\");");
		writer.println("		$LTable1=new ListTable(2);");
		for (int i = 0; i < TextBoxes.getItemCount(); i++) {
			if (TextBoxes.getItem(i).trim().length() > 0) {
				writer.println("		$LTable1->addElement(new Lable(\""
						+ TextBoxes.getItem(i) + "\"));");
				writer.println("		$LTable1->addElement($this->"
						+ TextBoxes.getItem(i).substring(0, 1).toUpperCase()
						+ TextBoxes.getItem(i).substring(1) + ");");
			}
		}
		for (int i = 0; i < DataComboBoxes.getItemCount(); i++) {
			writer.println("		$LTable1->addElement(new Lable(\""
					+ DataComboBoxes.getItem(i) + "\"));");
			writer.println("		$LTable1->addElement($this->"
					+ DataComboBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ DataComboBoxes.getItem(i).substring(1) + ");");

		}
		for (int i = 0; i < ComboBoxes.getItemCount(); i++) {
			writer.println("		$LTable1->addElement(new Lable(\""
					+ ComboBoxes.getItem(i) + "\"));");
			writer.println("		$LTable1->addElement($this->"
					+ ComboBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ ComboBoxes.getItem(i).substring(1) + ");");

		}
		// File uploads and buttons are added with a second argument of 2 and no label, unlike the
		// text and combo controls, which each get a Lable before them.
		for (int i = 0; i < FileUploadBoxes.getItemCount(); i++) {
			writer.println("		$LTable1->addElement($this->"
					+ FileUploadBoxes.getItem(i).substring(0, 1).toUpperCase()
					+ FileUploadBoxes.getItem(i).substring(1) + ",2);");
		}
		for (int i = 0; i < SweetButtons.getItemCount(); i++) {
			writer.println("		$LTable1->addElement($this->"
					+ SweetButtons.getItem(i).substring(0, 1).toUpperCase()
					+ SweetButtons.getItem(i).substring(1) + ",2);");
		}
		writer.println("		$Page->addElement($LTable1);");
		writer.println("		$form=new SweetFrom(\"\", \"POST\", $Page);");
		writer.println("		return $form->getHTML();");
		writer.println("	}");
		writer.println("}");
		writer.println("?>");
		writer.close();
		File f=new File(FormDesignFile);
		f.setReadable(true, false);
		f.setWritable(true);
	}
	/**
	 * Builds the header timestamp from two parts. A CivilDate made with no arguments is converted
	 * by DateConverter into a PersianDate. Its year, month and day are joined with "/", followed
	 * by " - " and the Gregorian time formatted as yyyy/MM/dd HH:mm:ss.
	 */
	public static String GetTime(){
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date=new Date();
		String Clock = dateFormat.format(date);
		
		CivilDate cd=new CivilDate();
		PersianDate Pdate=DateConverter.civilToPersian(cd);
		
		// The Persian parts are joined without any formatting pattern. Only the clock half follows
		// the fixed zero-padded SimpleDateFormat layout.
		return Pdate.getYear()+"/"+Pdate.getMonth()+"/"+Pdate.getDayOfMonth()+" - "+Clock;
	}
}
