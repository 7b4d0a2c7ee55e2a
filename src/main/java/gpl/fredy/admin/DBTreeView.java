/*
 * A Swing panel that puts a DBTree, built from the given host, user, password and database, in the
 * centre and a single Cancel button along the bottom. The button is kept in a public field so that
 * a containing window can attach its own listener, because this panel adds none.
 */
package gpl.fredy.admin;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

//*****************************************************************************
// Class definition
//*****************************************************************************

/**
 * Manage a DBTree
 */
public class DBTreeView extends JPanel
{
 private static String           fredysVersion =
    "Version 1.2.1.a  2000-2-27 11:38 Build: 13";
// Components
 public JButton    cancel ;
//*****************************************************************************
// Functions
//*****************************************************************************
 public String getVersion()
 { return fredysVersion ;
 }
//-----------------------------------------------------------------------------
 public DBTreeView(String host,String user,String password,String database)
 { setLayout(new BorderLayout());
   DBTree dbTree=new DBTree(host,user,password,database) ;
   add("Center",dbTree)  ;
   // buttonPanel is what assigns the cancel field, so the field stays null until the constructor
   // reaches this call.
   add("South",buttonPanel())  ;
 }
//-----------------------------------------------------------------------------
 private JPanel buttonPanel()
 { JPanel panel=new JPanel()    ;
   cancel=new JButton("Cancel") ; panel.add(cancel)    ;
   return panel ;
 }
//-----------------------------------------------------------------------------
} // DBTreeView
