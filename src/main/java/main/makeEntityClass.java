/*
 * Shows a Swing form that takes a module name, an entity name, a base path and a comma-separated
 * field list, and on button press generates a PHP entity class file and a changelog entry. The
 * button handler creates <path><module>/Entity/, calls MakeEntityClass to write the class, then
 * calls make.makeChangelogFile. The class carries a CREATE TABLE statement and Insert, Update,
 * Delete and Select methods. ModuleName and Path must be set through the setters before Show,
 * because Show reads them only once to prefill the form.
 */
package main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class makeEntityClass {

	/**
	 * Used by Show only when non-null; otherwise the module field keeps its placeholder text.
	 */
	private String ModuleName;
	private String Path;
	
	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	/**
	 * Each call builds and opens a new window with its own fields and listener.
	 */
	public void Show()
	{
		JFrame form=new JFrame();
		form.setTitle("Sweet Framework Helper "+make.SFVersion+"-Make Entity Class");
		form.setBounds(100, 100, 500, 120);
		JLabel lbl1=new JLabel("Module:");
		JLabel lbl2=new JLabel("EntityClass:");
		JLabel lbl3=new JLabel("Path:");
		JLabel lbl4=new JLabel("Fields(Without ID and DeleteTime):");
		final JTextField mdl=new JTextField("ModuleName");
		final JTextField Entity=new JTextField("EntityClassName");
		final JTextField ModulesPath=new JTextField("Modules Path");
		if(ModuleName!=null)
			mdl.setText(ModuleName);
		// The spaces widen the field in the panel's flow layout; left unedited, they produce no
		// fields because MakeEntityClass drops blank entries.
		final JTextField txtFields=new JTextField("                                    ");
		JButton btn=new JButton("Make It!");
		JPanel panel=new JPanel();
		panel.add(lbl1);
		panel.add(mdl);
		panel.add(lbl2);
		panel.add(Entity);
		panel.add(lbl3);
		panel.add(ModulesPath);
		panel.add(lbl4);
		panel.add(txtFields);
		panel.add(btn);
		form.add(panel);
		form.setVisible(true);
		ModulesPath.setText(Path);
		btn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
			{
				String modulename=mdl.getText().trim();
				String tmpPath =ModulesPath.getText();
				// The path text is joined to the module name with no separator, so it must end
				// with one, e.g. "/srv/Modules/" + "Blog" gives "/srv/Modules/Blog/changelog.php".
				String ChangeLogFile =tmpPath+modulename+"/changelog.php";
				File f=new File(tmpPath+modulename);
				// Both folders are created, opened to read for all users and to write for the owner,
				// before the entity file is written into the Entity folder.
				f.mkdirs();
				f.setReadable(true,false);
				f.setWritable(true);
				f=new File(tmpPath+modulename+"/"+"Entity");
				f.mkdirs();
				f.setReadable(true,false);
				f.setWritable(true);
				String EntitiesPath=tmpPath+modulename+"/Entity/";
				try {
					// The module name is trimmed but the entity name is passed exactly as typed.
					MakeEntityClass(EntitiesPath,Entity.getText(),modulename,txtFields.getText());
					make.makeChangelogFile(ChangeLogFile,modulename,Entity.getText()+" Entity Class");
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Each field is "name type", where type is i, b or t in any case. A missing or unknown type
	 * gives a text column, but the type letter is still copied into TableFields as typed.
	 */
	private void MakeEntityClass(String Path,String Name,String ModuleName,String FieldsString) throws FileNotFoundException, UnsupportedEncodingException
	{
		// For example, "title t, count i,," becomes ["title t", " count i"].
		String[] Fields=Arrays.stream(FieldsString.split(",")).filter(s->!s.trim().isEmpty()).toArray(String[]::new);
		String FieldsList="";
		String TableCreationSQL="CREATE TABLE IF NOT EXISTS sweetp_"+ModuleName+"_"+Name+" (";
		TableCreationSQL+="\n`id` int(11) NOT NULL AUTO_INCREMENT,";
		for(int i=0;i<Fields.length;i++)
		{
			Fields[i]=Fields[i].trim();
			// Splits on single spaces, so "count  i" yields an empty second token and falls back
			// to text.
			String[] FieldParams=Fields[i].split(" ");
			String FieldName=FieldParams[0];
			// From here on Fields holds bare names, which the PHP generation below reuses for
			// column names and parameters.
			Fields[i]=FieldName;
			String dataType="text";
			String dt="t";
			if(FieldParams.length>1)
			{
				dt=FieldParams[1];
				if(dt.toLowerCase().compareTo("i")==0) //Integer
					dataType="int(11)";
				if(dt.toLowerCase().compareTo("b")==0) //Boolean
					dataType="tinyint(1)";
				if(dt.toLowerCase().compareTo("t")==0) //Text
					dataType="text";
			}
			if(i>0)
				FieldsList+=",";
			// A field with no type is recorded with the default "t", e.g. "title t,count i,name
			// t".
			FieldsList+=FieldName+" "+dt;
			// Each column line ends in a comma, which is valid because the deletetime column and
			// the primary key always follow.
			TableCreationSQL+="\n`"+FieldName+"` "+dataType+" NOT NULL,";
		}
		TableCreationSQL+="\n`deletetime` text NOT NULL,";
		TableCreationSQL+="\n  PRIMARY KEY (`id`)";
		TableCreationSQL+="\n) ENGINE=InnoDB DEFAULT CHARSET=utf8 AUTO_INCREMENT=1 ;"; 
		
		String Today=make.GetTime();
		// With an empty entity name no file is written, yet the caller has already made the
		// folders and still writes the changelog.
		if(!"".equals(Name))
		{
			// For example, Path ".../Blog/Entity/", module Blog and name Post give
			// ".../Blog/Entity/Blog_PostEntity.class.php".
			String FileName=Path+ModuleName+"_"+Name+"Entity.class.php";
			// Creates or truncates the file; it throws FileNotFoundException if the file cannot be
			// opened.
			PrintWriter writer = new PrintWriter(FileName, "UTF-8");
			writer.println("<?php");
			writer.println();
			writer.println("namespace Modules\\"+ModuleName+"\\Entity;");
			writer.println("use core\\CoreClasses\\services\\EntityClass;");
			writer.println("use core\\CoreClasses\\db\\dbquery;");
			writer.println("use core\\CoreClasses\\db\\selectQuery;");
			writer.println("use core\\CoreClasses\\db\\updateQuery;");
			writer.println("use core\\CoreClasses\\db\\insertQuery;");
			writer.println("use core\\CoreClasses\\db\\dbaccess;");
			writer.println();
			writer.println();
			writer.println("/**");
			writer.println(" *@author Sample Author");
			writer.println(" *@CreationDate "+Today);
			writer.println(" *@LastUpdate "+Today);
			writer.println(" *@TableName "+Name);
			writer.println(" *@TableFields "+FieldsList);			
			writer.println(" *@SweetFrameworkHelperVersion "+make.SFVersion);			
			writer.println(" *@TableCreationSQL\n ");
			writer.println(TableCreationSQL);
			writer.println("*/");
			writer.println();
			writer.println();
			writer.println("class "+ModuleName+"_"+Name+"Entity extends EntityClass {");
			writer.println("	/**");
			writer.println("	 * @var updateQuery");
			writer.println("	 */");
			writer.println("	private $UpdateQuery;");
			writer.println("	/**");
			writer.println("	 * @var selectQuery");
			writer.println("	 */");
			writer.println("	private $SelectQuery;");
			writer.println("	/**");
			writer.println("	 * @var insertQuery");
			writer.println("	 */");
			writer.println("	private $InsertQuery;");
			writer.println("	public function __construct(dbaccess $DBAccessor)");
			writer.println("	{");
			writer.println("		$this->setDatabase(new dbquery($DBAccessor));");
			writer.println("		$this->setTableName(\""+ModuleName+"_"+Name+"\");");
			writer.println("	}");
			String InsertParams="";
			String[] Params=new String[Fields.length];
			for(int i=0;i<Fields.length;i++)
			{
				if(i>0)
					InsertParams+=",";
				// Empty entries, as from a trailing comma, were dropped when the list was split.
				Params[i]="$"+Fields[i].substring(0, 1).toUpperCase()+Fields[i].substring(1);
				InsertParams+=Params[i];
			}
			writer.println("	public function Insert("+InsertParams+")");
			writer.println("	{");
			writer.println("		$this->InsertQuery=$this->getDatabase()->InsertInto($this->getTableName())");
			for(int i=0;i<Fields.length;i++)
				writer.println("		->Set(\""+Fields[i]+"\","+Params[i]+")");
			writer.println("		->Set(\"deletetime\", \"-1\");");
			writer.println("		//echo $this->InsertQuery->getQueryString();");
			writer.println("		//die();");
			writer.println("		$this->InsertQuery->Execute();");
			writer.println("		$InsertedID=$this->InsertQuery->getInsertedId();");
			writer.println("		return $InsertedID;");
			writer.println("	}");
			// The comma appears only when there are fields, so with none the signature is
			// Update($ID).
			writer.println("	public function Update($ID"+(Fields.length>0?",":"")+InsertParams+")");
			writer.println("	{");
			writer.println("		$this->UpdateQuery=$this->getDatabase()->Update($this->getTableName())");
			for(int i=0;i<Fields.length;i++)
				writer.println("		->NotNullSet(\""+Fields[i]+"\","+Params[i]+")");
			// Only rows with a negative deletetime, meaning not yet deleted, and the given id are
			// updated.
			writer.println("		->Where()->Smaller(\"deletetime\", \"0\")->AndLogic()->Equal(\"id\",$ID);");
			writer.println("		//echo $this->UpdateQuery->getQueryString();");
			writer.println("		//die();");
			writer.println("		$this->UpdateQuery->Execute();");
			writer.println("	}");
			writer.println("	public function Delete($ID)");
			writer.println("	{");
			writer.println("		$this->UpdateQuery=$this->getDatabase()->Update($this->getTableName())");
			// A soft delete: the row stays in the table, stamped with PHP time(), so the
			// deletetime < 0 filters exclude it afterwards.
			writer.println("		->Set(\"deletetime\", time())");
			writer.println("		->Where()->Smaller(\"deletetime\", \"0\")->AndLogic()->Equal(\"id\",$ID);");
			writer.println("		//echo $this->UpdateQuery->getQueryString();");
			writer.println("		//die();");
			writer.println("		$this->UpdateQuery->Execute();");
			writer.println("	}");
			// Callers must pass every field argument; a null one adds no filter.
			writer.println("	public function Select($ID"+(Fields.length>0?",":"")+InsertParams+",array $OrderByFields,array $IsDescendings,$Limit)");
			writer.println("	{");
			// The always-true 1=1 condition lets every later filter be joined uniformly with
			// AndLogic.
			writer.println("		$this->SelectQuery=$this->getDatabase()->Select(array(\"*\"))->From($this->getTableName())->Where()->Equal(\"1\",\"1\");");
			writer.println("		if($ID!==null)");
			writer.println("			$this->SelectQuery=$this->SelectQuery->AndLogic()->Equal(\"id\",$ID);");
			for(int i=0;i<Fields.length;i++)
			{
				writer.println("		if("+Params[i]+"!==null)");
				writer.println("			$this->SelectQuery=$this->SelectQuery->AndLogic()->Equal(\""+Fields[i]+"\","+Params[i]+");");				
			}
			// IsDescendings is read at the same index as OrderByFields, so both arrays must be the
			// same length.
			writer.println("		for($i=0;$OrderByFields!==null && $i<count($OrderByFields);$i++)");
			writer.println("			$this->SelectQuery=$this->SelectQuery->AddOrderBy($OrderByFields[$i], $IsDescendings[$i]);");
			writer.println("		if($Limit!==null)");
			writer.println("			$this->SelectQuery=$this->SelectQuery->setLimit($Limit);");
			// The not-deleted filter is added last, after any ordering and limit calls on the
			// builder.
			writer.println("		$this->SelectQuery=$this->SelectQuery->AndLogic()->Smaller(\"deletetime\", \"0\");");
			writer.println("		//echo $this->SelectQuery->getQueryString();");
			writer.println("		//die();");
			writer.println("		return $this->SelectQuery->ExecuteAssociated();");
			writer.println("	}");
			
			//End of class
			writer.println("}");			
			writer.println("?>");
			writer.close();
			// Permissions are set after close, once the file exists on disk.
			File f=new File(FileName);
			f.setReadable(true,false);
			f.setWritable(true);
		}
	}
}
