/*
 * Builds a single-row Swing panel in one of many shapes, chosen by which constructor is called: an
 * icon label followed by a text field, combo boxes, From/To fields, check boxes, radio buttons, a
 * run of labelled fields, or a list picker. Most shapes place their parts through addComponent,
 * which puts each part in grid row 0 at a given column. They reuse one GridBagConstraints object
 * and change its weightx between calls to decide which columns take spare width. Listeners keep
 * public state in step with the widgets: combo choices are copied into itemField, ticked boxes and
 * radio buttons into selected[], and list picks or their codes into itemField as comma-separated
 * text. The two list pickers move the JList into a separate frame, fill the field when the list is
 * clicked, and run a type-to-search whose text and position live in the shared searchString, count
 * and indexOfSeleted fields. Callers read results through getFieldText, getSeletedItems or the
 * public fields.
 */
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OneRowPane extends JPanel
{
  ImageIcon itemIcon;
  JLabel itemLabel;
  public JTextField itemField;
  /**
   * label and textField serve the From/To, Factors and meter-reading shapes; their lengths are set
   * by those constructors (2 and 2, 2 and 3, or one of each per label name).
   */
  JLabel label[];
  public JTextField textField[];

  /**
   * combo holds the three or two boxes of the combo-only shapes, in the order they were passed;
   * itemCombo is the single box of the other combo shapes.
   */
  public JComboBox combo[];
  public JComboBox itemCombo;

  // using check boxes
  public JCheckBox itemCheck[];
  // using radio button
  public JRadioButton itemRadio[];

  /**
   * Set by the list click handlers to the last index from getSelectedIndices, which returns
   * indices in ascending order, so it is the highest picked row; the key search uses it as its
   * starting row.
   */
  int indexOfSeleted;

  JButton helpButton;
  JFrame parentFrame;

  /**
   * One flag per check box or radio button, kept by their listeners; in the list shapes it is
   * sized to the list model and left all false. getSeletedItems hands out this array itself.
   */
  boolean selected[];
  // list of code has to be displayed in text field
  String listCode[];
  JList itemList;

  Point location = new Point(400,400);
  /**
   * Read only while a constructor builds itemField, so changing it later does not resize a field
   * that already exists.
   */
  int lengthOfField=20;
  String nameOfFromLabel = "From";
  String nameOfToLabel = "To";

  private GridBagLayout gbLayout;
  private GridBagConstraints gbConstraints;
  private int numberOfButton=0;
  /**
   * count and searchString outlive each key press, so typed characters build up one search text
   * and the next scan can start from where the last one stopped.
   */
  int count = 0;
  StringBuffer searchString = new StringBuffer();

  //-----------------------------------
  // Pane without a combo box
  //   include a help button at the end
  //-----------------------------------
  OneRowPane (JFrame pf, String labelName,
              String iconFile, String urlH)
  {
    parentFrame = pf;
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    itemField = new JTextField(lengthOfField);
    helpButton = new JButton(" HELP ");

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;

    // Weight 0 on the label and help button and 0.3 on the field sends all spare width to the
    // field. The arguments are row, then column, so 0,1 means row 0, column 1.
    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.3;
    addComponent(itemField, gbLayout, gbConstraints, 0,1,1,1);
    gbConstraints.weightx = 0;
    // add help button at the end
    addComponent(helpButton, gbLayout, gbConstraints, 0,2,1,1);
    // MessageManager.help receives the button and the help URL; this constructor puts no other
    // listener on the button.
    MessageManager.help(helpButton, urlH);
  }

  //--------------------------------------
  //  Pane without text field
  //--------------------------------------
  OneRowPane(String labelName, String iconFile,JComboBox combo1,
             JComboBox combo2,
             JComboBox combo3)
  {
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);

    combo = new JComboBox[3];
    combo[0] = combo1;
    combo[1] = combo2;
    combo[2] = combo3;
    // The first two boxes are set to their first item before any listener is added, so no listener
    // runs here. Each box must hold at least one item, because JComboBox rejects index 0 on an
    // empty model.
    combo[0].setSelectedIndex(0);
    combo[1].setSelectedIndex(0);

    combo[0].addActionListener (new ActionListener()
     {
       public void actionPerformed(ActionEvent e)
       {
         String selectedItem =
             (String)combo[0].getSelectedItem();
         System.out.println(selectedItem);
         combo[1].setModel(combo[1].getModel());
       }
     });

    combo[1].addActionListener (new ActionListener()
     {

       public void actionPerformed(ActionEvent e)
       {
         combo[2].setModel(combo[2].getModel());
       }
     });

    // Choosing an item in the third box turns that item's first letter into a two-digit
    // corporation code stored in systemParams.
    combo[2].addActionListener (new ActionListener()
     {
       public void actionPerformed(ActionEvent e)
       {
         String districtCode =
             (String)combo[2].getSelectedItem();
         String corpCode;
         try {
           // A capital letter's char value minus 64 is its place in the alphabet: an item starting
           // with "K" gives 75 - 64 = 11, kept as "11"; one starting with "C" gives 3, padded
           // below to "03".
           corpCode = Integer.toString(districtCode.charAt(0)-64);
           // A to I give one digit, which takes a leading zero so every code has two.
           if (corpCode.length() == 1)
            systemParams.setCorporationCode("0"+corpCode);
           else
            systemParams.setCorporationCode(corpCode);
         }
         catch (Exception ee)
         {
          // A null item or an empty string makes charAt throw, and the code is then set to a
          // single space.
          systemParams.setCorporationCode(" ");
          }

       }
     });

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    gbConstraints.weightx = 0.3;
    addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);

    // Column 1 stays empty, so the label sits in column 0 and the three boxes in columns 2 to 4,
    // all sharing weight 0.3.
    addComponent(combo[0], gbLayout, gbConstraints, 0,2,1,1);
    addComponent(combo[1], gbLayout, gbConstraints, 0,3,1,1);
    addComponent(combo[2], gbLayout, gbConstraints, 0,4,1,1);

  }

//----------------------------------------------------------
  //  Pane without text field, two combos
  //----------------------------------------------------------
  OneRowPane(String labelName, String iconFile,
             JComboBox combo1, JComboBox combo2)
   {

     // A null iconFile gives a text-only label; the other icon constructors pass iconFile straight
     // to ImageIcon.
     if (iconFile != null)
     {
       itemIcon = new ImageIcon (iconFile);
       itemLabel = new JLabel (labelName, itemIcon,
                               SwingConstants.LEFT);
       }
       else
       {
         itemLabel = new JLabel (labelName,
                                 SwingConstants.LEFT);
         }

         combo = new JComboBox[2];
         combo[0] = combo1;
         combo[1] = combo2;
         combo[0].setSelectedIndex(0);
         combo[1].setSelectedIndex(0);

         combo[0].addActionListener (new ActionListener()
         {
           public void actionPerformed(ActionEvent e)
           {
             combo[1].setModel(combo[1].getModel());
           }
         });

         combo[1].addActionListener (new ActionListener()
         {

    public void actionPerformed(ActionEvent e)
    {
      combo[1].setModel(combo[1].getModel());
    }
         });

         gbLayout = new GridBagLayout();
         setLayout(gbLayout);
         gbConstraints = new GridBagConstraints();
         gbConstraints.fill = GridBagConstraints.HORIZONTAL;
         gbConstraints.weightx = 0.3;

         addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);
         addComponent(combo[0], gbLayout, gbConstraints, 0,2,1,1);
         addComponent(combo[1], gbLayout, gbConstraints, 0,3,1,1);
   }

  //--------------------------------------
  // constructore based on combo box
  //--------------------------------------

  OneRowPane(JFrame pf, String labelName,
             String iconFile, JComboBox combo, String urlH)
   {
    parentFrame = pf;

    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                                   SwingConstants.LEFT);
    itemField = new JTextField(
                               lengthOfField);
    // The listener below copies each chosen item, cast to String, into the text field; it is
    // attached after setSelectedIndex(0), so the field starts empty rather than holding the first
    // item.
    itemCombo = combo;
    itemCombo.setSelectedIndex(0);

    itemCombo.addActionListener (new ActionListener()
     {
       String selectedItem;
       // tf1 captures itemField when the listener object is created, so the listener keeps writing
       // to that field even if itemField is reassigned later.
       JTextField tf1= itemField;

       public void actionPerformed(ActionEvent e)
       {
         selectedItem =
             (String)itemCombo.getSelectedItem();
         tf1.setText(selectedItem);
       }
     });

    helpButton = new JButton(" HELP ");
    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();

    // Weights 0.3 and 0.7 split spare width 3:7 between label and field, while the combo and help
    // button keep their preferred widths.
    gbConstraints.weightx = 0.3;
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.7;
    addComponent(itemField, gbLayout, gbConstraints, 0,1,1,1);
    gbConstraints.weightx = 0;
    addComponent(itemCombo, gbLayout, gbConstraints, 0,2,1,1);
    addComponent(helpButton, gbLayout, gbConstraints, 0,3,1,1);
    MessageManager.help(helpButton, urlH);
   }


  //----------------------------------
  //  Pane with text field
  //----------------------------------
  OneRowPane(JFrame pf, String labelName, String iconFile,
             JComboBox combo)
{
  parentFrame = pf;
  itemIcon = new ImageIcon (iconFile);
  itemLabel = new JLabel (labelName, itemIcon,
                          SwingConstants.LEFT);
  itemField = new JTextField(lengthOfField);
  itemCombo = combo;
  // Selecting index 0 before the listener exists leaves the field empty at start; the combo must
  // have at least one item.
  itemCombo.setSelectedIndex(0);

  itemCombo.addActionListener (new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      String selectedItem =
          (String)itemCombo.getSelectedItem();

      itemField.setText(selectedItem);
    }
  });

  gbLayout = new GridBagLayout();
  setLayout(gbLayout);
  gbConstraints = new GridBagConstraints();
  gbConstraints.fill = GridBagConstraints.HORIZONTAL;
  gbConstraints.weightx = 0;
  addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);

  // Field and combo share weight 0.3, so they grow by equal amounts while the label keeps its
  // width.
  gbConstraints.weightx = 0.3;
  addComponent(itemField, gbLayout, gbConstraints, 0,1,1,1);
  addComponent(itemCombo, gbLayout, gbConstraints, 0,2,1,1);
}

  //-----------------------------------
  // constructore based on combo box
  //-----------------------------------
  OneRowPane(String labelName, String iconFile,
             JComboBox combo)
   {
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    itemCombo = combo;
    itemField = new JTextField(lengthOfField);
    itemCombo.setSelectedIndex(0);

    itemCombo.addActionListener (new ActionListener()
     {
       public void actionPerformed(ActionEvent e)
       {
         String selectedItem =
             (String)itemCombo.getSelectedItem();
         System.out.println(selectedItem);
         itemField.setText(selectedItem);
       }
     });

    // Only the label and combo are laid out, side by side; itemField is never added to the panel
    // but still receives each choice, so getFieldText returns the last selected item.
    BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
    setLayout(boxPane);
    add(itemLabel);
    add(itemCombo);
   }

//---------------------------
// pari label and combo
//---------------------------
 OneRowPane(JLabel label, JComboBox combo)
   {
    itemLabel = label;
    itemCombo = combo;
    itemField = new JTextField(lengthOfField);
    // Same behaviour as the constructor above, with a label the caller built: the hidden itemField
    // tracks the combo for getFieldText.
    itemCombo.setSelectedIndex(0);

    itemCombo.addActionListener (new ActionListener()
     {
       public void actionPerformed(ActionEvent e)
       {
         String selectedItem =
             (String)itemCombo.getSelectedItem();
         System.out.println(selectedItem);
         itemField.setText(selectedItem);
       }
     });

    BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
    setLayout(boxPane);
    add(itemLabel);
    add(itemCombo);
   }



  //-----------------------------
  // From To field
  //-----------------------------
  OneRowPane (JFrame pf, String labelName,
              String iconFile,
              int fieldSize, String msg, String urlH)
  {
    parentFrame = pf;
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    // The From and To captions are read from nameOfFromLabel and nameOfToLabel at this point, so
    // they must be set before construction to take effect.
    label = new JLabel[2];
    textField = new JTextField [2];
    label[0] = new JLabel (nameOfFromLabel,
                           SwingConstants.LEFT);

    textField[0] = new JTextField(fieldSize);

    label[1] = new JLabel (nameOfToLabel,
                           SwingConstants.LEFT);

    textField[1] = new JTextField(fieldSize);
    JLabel commentLabel = new JLabel(msg,
                                     SwingConstants.CENTER);

    helpButton = new JButton("HELP");

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();

    // The label gets 0.1 and each text field 1.6, so 33 pixels of spare width split as 1 to the
    // label and 16 to each field; the From, To and message labels take none.
    gbConstraints.weightx = 0.1;
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent(itemLabel, gbLayout, gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0;
    addComponent(label[0], gbLayout, gbConstraints, 0,1,1,1);
    gbConstraints.weightx = 1.6;
    addComponent(textField[0], gbLayout,
                 gbConstraints, 0,2,1,1);

    gbConstraints.weightx = 0;
    addComponent(label[1], gbLayout, gbConstraints, 0,3,1,1);
    gbConstraints.weightx = 1.6;
    addComponent(textField[1], gbLayout, gbConstraints, 0,4,1,1);
    gbConstraints.weightx = 0;
    addComponent(commentLabel, gbLayout, gbConstraints, 0,5,1,1);

  }

  //-----------------------------
  // Factors
  //-----------------------------
  OneRowPane (JFrame pf, String labelName,
              String iconFile,
              String subLabel1,
              String subLabel2,
              int fieldSize, String radio, String urlH)
   {
    parentFrame = pf;
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    label = new JLabel[2];
    textField = new JTextField [3];
    label[0] = new JLabel (subLabel1,
                           SwingConstants.LEFT);

    textField[0] = new JTextField(fieldSize);

    textField[1] = new JTextField(fieldSize);
    label[1] = new JLabel (subLabel2,
                           SwingConstants.LEFT);

    // The single radio button shares the RadioButtonListener class used by the radio-button shape.
    RadioButtonListener myListener = new
                                     RadioButtonListener();
    itemRadio= new JRadioButton[1];
    itemRadio[0] = new JRadioButton(radio);
    itemRadio[0].addActionListener(myListener);

    itemRadio[0].setSelected(false);

    helpButton = new JButton("HELP");

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();

    gbConstraints.weightx = 0.1;
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0;
    addComponent(label[0], gbLayout,
                 gbConstraints, 0,1,1,1);
    gbConstraints.weightx = 1.6;
    addComponent(textField[0], gbLayout,
                 gbConstraints, 0,2,1,1);

    gbConstraints.weightx = 0;
    addComponent(label[1], gbLayout,
                 gbConstraints, 0,3,1,1);
    gbConstraints.weightx = 1.6;
    addComponent(textField[1], gbLayout,
                 gbConstraints, 0,4,1,1);
    gbConstraints.weightx = 0;
    // Columns run 0 to 5: icon label, first sub-label, field, second sub-label, field, radio
    // button.
    addComponent(itemRadio[0], gbLayout,
                 gbConstraints, 0,5,1,1);
  }

  //----------------------------------------------
  // meter reading
  //----------------------------------------------
  OneRowPane (JFrame pf, String[] labelNames,
              String iconFile, int fieldSize, String urlH)
  {
   parentFrame = pf;
   // Both arrays are sized from labelNames; the array must not be empty, since the icon is put on
   // label[0] below.
   label = new JLabel [labelNames.length];
   textField = new JTextField [labelNames.length];
   KeyboardListener keyListener = new KeyboardListener();
   for(int i =0;i<labelNames.length;i++){
     label[i] = new JLabel (labelNames[i]);
     textField[i] = new JTextField(fieldSize);
   }
   itemIcon = new ImageIcon(iconFile);
   // The icon goes on the first caption instead of a separate label, so the row opens with icon
   // and first caption together.
   label[0].setIcon(itemIcon);

   helpButton = new JButton("HELP");

   gbLayout = new GridBagLayout();
   setLayout(gbLayout);
   gbConstraints = new GridBagConstraints();

   gbConstraints.weightx = 0.1;
   gbConstraints.fill =
       GridBagConstraints.HORIZONTAL;
   // Label i goes to column 2i and its field to column 2i+1, so three names fill columns 0 to 5.
   // weightx is 0.1 only for the first label; the reset to 0 at the end of each pass leaves later
   // labels at 0, while every field gets 1.6.
   for(int i=0;i<labelNames.length;i++){
      addComponent(label[i], gbLayout,
                   gbConstraints, 0,i*2,1,1);
      gbConstraints.weightx = 1.6;
      addComponent(textField[i], gbLayout,
                   gbConstraints, 0,i*2+1,1,1);
      gbConstraints.weightx = 0;
   }
  }

  /**
   * Prints a note when Enter is typed. During keyTyped Java reports the key code as VK_UNDEFINED,
   * so it is the '\n' character test that matches Enter.
   */
  class KeyboardListener implements KeyListener {
    public void keyTyped( KeyEvent e ) {
        char c = e.getKeyChar();
        int keyCode = e.getKeyCode();

        if ((c == '\n')||(keyCode == KeyEvent.VK_ENTER)) {
          System.out.println(" Move cursor to next textfield");
        }
    }
    public void keyPressed( KeyEvent e ) {}
    public void keyReleased( KeyEvent e ) {}
}


  //---------------------
  // list box
  //----------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, JList list, String[] code, String urlH)
  {
    parentFrame = pf;
    itemIcon = new ImageIcon(iconFile);
    itemLabel = new JLabel(labelName, itemIcon,
                           SwingConstants.LEFT);
    itemField = new JTextField(
                    lengthOfField);
    itemList = list;
    // code[i] is the text shown for list row i, so it needs an entry for every row index that can
    // be picked.
    listCode = code;

    JButton selectButton = new JButton("Select");
    helpButton = new JButton(" HELP ");
    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;

    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1,
                 1);
    gbConstraints.weightx = 0.3;
    addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1,
                 1);
    gbConstraints.weightx = 0;
    addComponent(selectButton, gbLayout, gbConstraints, 0, 2,
                 1, 1);
    // The list frame and the mouse, key and button listeners are set up in selectListCode, which
    // reads itemList and listCode and so must run after both are assigned.
    selectListCode(selectButton);

  }

  // select the list code  should be displayed
  private void selectListCode(JButton selectButton)
  {
    ListModel listModel = itemList.getModel();
    // frame closed once the items are selected
    final JFrame selectListFrame = new JFrame(itemLabel.getText());
    // Adding itemList to a scroll pane in a new frame takes it out of any container it was in
    // before, because a Swing component has only one parent.
    selectListFrame.getContentPane().add(new JScrollPane(itemList));
    // One false flag per list row; none of the list handlers here change these flags.
    selected = new boolean[listModel.getSize()];
    for (int i =0; i <listModel.getSize();i++)
    {
      selected[i] = false;
    }
     MouseListener mouseListener = new MouseAdapter()
     {
       public void mouseClicked(MouseEvent e)
       {
         // items selected will be displayed in the text field
         StringBuffer selectedItems = new
             StringBuffer();
         // Each click rebuilds the text from every currently selected row, not just the clicked
         // one: rows 0 and 2 with codes {"x","y","z"} give "x, z".
         int[] selections = itemList.getSelectedIndices();
         for (int i = 0; i < selections.length; i++)
         {
           // After the loop this is the last and highest selected index, which the key search
           // starts from.
           indexOfSeleted = selections[i];
           if(listCode!= null){
             if (selectedItems.length() >0 )
             {
               selectedItems.append(", " +
                                    listCode[indexOfSeleted]);
             }
             else
             {
               selectedItems.append(listCode[indexOfSeleted]);
             }
           }
         }

        // With no code array the field keeps its old text, but the frame is still passed to
        // closeAction.
        if(listCode!= null) itemField.setText(selectedItems.toString());
        MessageManager.closeAction(selectListFrame);

       }
     };

     itemList.addMouseListener(mouseListener);

     itemList.addKeyListener( new KeyAdapter()
     {
       public void keyPressed(KeyEvent keyEvent)
       {
  char keyPressed = keyEvent.getKeyChar();
  int keyCode = keyEvent.getKeyCode();
  // These keys, and those that type no character (Shift, Home, ...), are passed over so the list
  // keeps its own navigation and selection handling for them.
  if ((keyCode == keyEvent.VK_UP)||
    (keyCode == keyEvent.VK_DOWN)||
    (keyCode == keyEvent.VK_SPACE)||
    (keyCode == keyEvent.VK_ENTER)||
    (keyCode == keyEvent.VK_COMMA)||
    (keyCode == keyEvent.VK_INSERT)||
    (keyPressed == keyEvent.CHAR_UNDEFINED)
    ){}
  else
  {
    // getKeyChar is compared with VK_ESCAPE and VK_BACK_SPACE, whose values 27 and 8 equal the
    // Escape and Backspace characters, so those keys clear the search text or drop its last
    // character.
    if (keyPressed == keyEvent.VK_ESCAPE)
    {
      searchString.setLength(0);
    }
    else if (keyPressed == keyEvent.VK_BACK_SPACE)
    {
      if (searchString.length() > 0) searchString.setLength(searchString.length()-1);
    } else
    {
      // Any other typed character extends the search, so typing a, b, c in turn searches for
      // "abc".
      searchString.append(keyPressed);//  append to the string
    }
    // A row matches only when equals holds against the whole search text, so a row "abc" is found
    // once all three letters are typed, not by prefix; rows that are not Strings never match.
    Object selection =  searchString.toString();
    // start at top line
    count = (count <= indexOfSeleted)?indexOfSeleted:0;
    // In a five-row list started at 2, rows 2, 3, 4, 0 and 1 are tried and the loop ends when
    // count returns to 2; count keeps its final value for the next key.
    int start = count;
    // The scan wraps back to row 0 once it reaches the end. With an empty search string it stops
    // after that wrap, with any other back at its starting row, instead of looping.
    while (count < itemList.getModel().getSize())

    {
      if (itemList.getModel().getElementAt(count).equals(selection))
      {
        itemList.setSelectedIndex(count);
        itemList.ensureIndexIsVisible(count);
        break;
      }
      if (count == itemList.getModel().getSize()-1)
      {
        count = -1;
        if (searchString.length() == 0) break;
      }
      count++;
      if (count == start) break;
    }
  }
       }//close key pressed method
     });

     // add action listener to the select the
     // items in list box
     selectButton.addActionListener(new
                                    ActionListener()
     {
       // The button opens a myBox prompt on the list frame, labelled with the current field text,
       // and then reads OkCancelDialog's answer: No empties the field, and any other answer leaves
       // the text as it was.
       public void actionPerformed(ActionEvent ae)
       {
         // find out the selected items
         // promot for validation

         JPanel panel = new JPanel();

         myBox boxPane = new
                         myBox(selectListFrame, BoxLayout.Y_AXIS);
         panel.setLayout(boxPane);
         panel.setAlignmentY(Component.LEFT_ALIGNMENT);
         boxPane.setPaneLabel("     State: ",
                              itemField.getText());
         boxPane.setOkAction(true);
         boxPane.informUser();
         // if user said ok then place the slected
         // records in the text field
         if (OkCancelDialog.selectedYes())
         {
            itemField.setText(itemField.getText());
         } else if (OkCancelDialog.selectedNo())
         {
           itemField.setText("");
         }
       }
     });

   }//select list code

  class SelectListener implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent e) {
      }
      }

  //---------------------
  // list box
  //----------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, JList list, String urlH)
   {
    parentFrame = pf;
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    itemField = new JTextField(lengthOfField);
    itemList = list;
    JButton selectButton = new JButton("Select");
    helpButton = new JButton(" HELP ");
    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;

    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.3;
    addComponent(itemField, gbLayout,
                 gbConstraints, 0,1,1,1);
    gbConstraints.weightx = 0;
    // Column 2 stays empty, so the button sits in column 3, right of the field.
    addComponent(selectButton, gbLayout,
                 gbConstraints, 0,3,1,1);
    // selectList shows the list items themselves in the field instead of codes.
    selectList(selectButton);

   }

  //---------------------
  // list box when record selected
  //----------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, JList list)
   {
    parentFrame = pf;
    itemIcon = new ImageIcon (iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    // This field is made without a column count, so its preferred width follows its text;
    // gridwidth 2 below stretches it over columns 1 and 2.
    itemField = new JTextField();
    itemList = list;
    JButton selectButton = new JButton("Select");
    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;

    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.3;
    addComponent(itemField, gbLayout,
                 gbConstraints, 0,1,2,1);
    gbConstraints.weightx = 0;
    addComponent(selectButton, gbLayout,
                 gbConstraints, 0,3,1,1);
    selectList(selectButton);

   }

  // select the list  should be displayed
  private void selectList(JButton selectButton)
  {
    ListModel listModel = itemList.getModel();
    // frame closed once the items are selected
    final JFrame selectListFrame = new JFrame(itemLabel.getText());
    selectListFrame.getContentPane().add(new JScrollPane(itemList));
    // One false flag per list row, left unchanged by the handlers below.
    selected = new boolean[listModel.getSize()];
    for (int i =0; i <listModel.getSize();i++)
    {
      selected[i] = false;
    }
     MouseListener mouseListener = new MouseAdapter()
     {
       public void mouseClicked(MouseEvent e)
       {
           //items selected will be displayed in the text field
         StringBuffer selectedItems = new
             StringBuffer();
         // Each element is appended through string conversion, so picking rows 1 and 3 of
         // {"a","b","c","d"} gives "b, d".
         int[] selections = itemList.getSelectedIndices();
         for (int i = 0; i < selections.length; i++)
         {
           indexOfSeleted = selections[i];
           if (selectedItems.length() > 0 )
           {
             selectedItems.append(", " +
                                  listModel.getElementAt(indexOfSeleted));
           }
           else
           {
             selectedItems.append(listModel.getElementAt(indexOfSeleted));
           }
         }
         // Unlike selectListCode, the field is always rewritten here, to "" when nothing is
         // selected.
         itemField.setText(selectedItems.toString());
         MessageManager.closeAction(selectListFrame);
       }
     };

     itemList.addMouseListener(mouseListener);
     itemList.addKeyListener( new KeyAdapter()
     {
       public void keyPressed(KeyEvent keyEvent)
       {
         char keyPressed = keyEvent.getKeyChar();
         // The arrow keys, and keys that type no character, are left to the list's own navigation.
         if ((keyEvent.getKeyCode() == keyEvent.VK_UP)|| (keyEvent.getKeyCode() == keyEvent.VK_DOWN)
             || (keyPressed == keyEvent.CHAR_UNDEFINED)) return;
         // Enter's character '\n' equals VK_ENTER (10), so Enter passes the frame to closeAction
         // and leaves the search text as it is; selectListCode instead ignores Enter.
         if (keyPressed == KeyEvent.VK_ENTER)
         {
           MessageManager.closeAction(selectListFrame);
           return ;
          }
         else if (keyPressed == keyEvent.VK_ESCAPE)
         {
           searchString.setLength(0);
         }
         else if (keyPressed == keyEvent.VK_BACK_SPACE)
         {
           if (searchString.length() > 0) searchString.setLength(searchString.length()-1);
         } else
         {
           searchString.append(keyPressed);//  append to the string
         }
         // Same whole-text match and starting-row rule as in selectListCode: the search text must
         // equal a row exactly.
         Object selection =  searchString.toString();
         // start at top line
         count = (count <= indexOfSeleted)?indexOfSeleted:0;
         int start = count;
         while (count < listModel.getSize())

         {
           if (itemList.getModel().getElementAt(count).equals(selection))
           {
             itemList.setSelectedIndex(count);
             itemList.ensureIndexIsVisible(count);
             break;
           }
           // Reaching the last row wraps the scan to row 0. An empty search string ends the loop
           // there, any other back at its starting row, so it does not spin.
           if (count == listModel.getSize()-1)
           {
             count = -1;
             if (searchString.length() == 0) break;
           }
           count++;
           if (count == start) break;
         }
       }//close key pressed method
     });

     // add action listener to the select the items in list box
     selectButton.addActionListener(new ActionListener()
     {
       public void actionPerformed(ActionEvent ae)
       {
         //find out the selected items
         // promot for validation

         JPanel panel = new JPanel();

         myBox boxPane = new myBox(selectListFrame, BoxLayout.Y_AXIS);
         panel.setLayout(boxPane);
         panel.setAlignmentY(Component.LEFT_ALIGNMENT);
         boxPane.setPaneLabel("     State: ", itemField.getText());
         boxPane.setOkAction(true);
         boxPane.informUser();
         //if user said ok then place the slected records in the text field
         if (OkCancelDialog.selectedYes())
         {
            itemField.setText(itemField.getText());
         } else if (OkCancelDialog.selectedNo())
         {
           itemField.setText("");
         }
       }
     });

   }//select list code

  //------------------------
  //  use of Box
  //------------------------
 OneRowPane(JLabel label, JTextField textField)
   {
    itemLabel = label;
    itemField = textField;

    // Label and the caller's text field are laid side by side in a horizontal BoxLayout, each at
    // its own preferred size.
    BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
    setLayout(boxPane);
    add(itemLabel);
    add(itemField);
   }

  //----------------------------------------
  // Category constructor
  // JFrame, Label Name, next is icofile name
  // rows of check boxes, check boxes
   //----------------------------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, int rowCheckBox,
             String[] checkBoxes)
  {
    parentFrame = pf;
    JPanel checkPanel = new JPanel();
    itemIcon = new ImageIcon(iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    // numberOfButton is read by CheckBoxListener to walk itemCheck and selected, so it must match
    // both array lengths.
    numberOfButton = checkBoxes.length;
    debug("numberOfButton : "+String.valueOf(numberOfButton));
    itemCheck= new JCheckBox[numberOfButton];
    selected = new boolean[numberOfButton];
    CheckBoxListener myListener = new
                                  CheckBoxListener();
    for(int i=0;i<numberOfButton;i++){
      itemCheck[i] = new JCheckBox(checkBoxes[i]);

      // add listener to the check box
      itemCheck[i].addItemListener(myListener);
      selected[i] = false;
    }
    // The listener is already attached, so this change of state makes it run and mark selected[0];
    // checkBoxes must hold at least one caption.
    itemCheck[0].setSelected(true);
    selected[0] = true;
    // GridLayout with rowCheckBox rows and 0 columns adds columns as needed: 7 boxes in 3 rows
    // give 3 columns. A rowCheckBox of 0 is rejected, since rows and columns would both be zero.
    checkPanel.setLayout(new GridLayout(rowCheckBox, 0));
    for(int i=0;i<numberOfButton;i++){
      checkPanel.add(itemCheck[i]);
    }

     gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;
    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.5;
    addComponent(checkPanel, gbLayout,
                 gbConstraints, 0,1,2,1);

   }
  //----------------------------------------
  // Category constructor
  // JFrame, Label Name, next is icofile name
  // rows of check boxes, check boxes
   // then the codes for the check boxes, urlHelp
  //----------------------------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, int rowCheckBox,
             String[] checkBoxes, String code[],
             String urlH)
  {
    parentFrame = pf;
    JPanel checkPanel = new JPanel();
    itemIcon = new ImageIcon(iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    // code[i] is the code for check box i and must have at least as many entries as there are
    // boxes.
    listCode = code;
    numberOfButton = checkBoxes.length;
    System.out.println("numberOfButton : "+String.valueOf(numberOfButton));

    itemCheck= new JCheckBox[numberOfButton];
    selected = new boolean[numberOfButton];
    CheckBoxListener myListener = new
                                  CheckBoxListener();
    for (int i=0;i<numberOfButton;i++){
      itemCheck[i] = new JCheckBox(checkBoxes[i]);
      // add listener to the check box
      itemCheck[i].addItemListener(myListener);
      selected[i] = false;
    }
    // The listener runs on this change, and because listCode is already set, itemField holds
    // code[0] by the time the constructor ends.
    itemCheck[0].setSelected(true);
    selected[0] = true;

    checkPanel.setLayout(new GridLayout(rowCheckBox, 0));
    for (int i=0;i<numberOfButton;i++){
      checkPanel.add(itemCheck[i]);
    }
    helpButton = new JButton(" HELP ");

    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;

    // The label gets weight 0.6 and the check panel 0, so spare width goes to the label column.
    gbConstraints.weightx = 0.6;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0;
    addComponent(checkPanel, gbLayout,
                 gbConstraints, 0,1,2,1);
  }

  // item listener for the check box
  class CheckBoxListener implements ItemListener {
  public void itemStateChanged(ItemEvent e)
  {
   Object source = e.getItemSelectable();
   int index = 0;
   // The loop finds which box fired and marks its flag on; a DESELECTED event then turns that same
   // flag back off.
   for (int i=0;i<numberOfButton;i++){
     if (source == itemCheck[i])
     {
     index = i;
     selected[index] = true;
     }
   }

   if (e.getStateChange() == ItemEvent.DESELECTED)
   {
     selected[index] = false;
   }

   // With codes, the codes of all ticked boxes are joined in box order into a new JTextField
   // stored in itemField, which getFieldText reads; that field is not placed on the panel. Ticking
   // boxes 0 and 2 with codes {"x","y","z"} gives "x, z".
   if(listCode!= null){
     itemField = new JTextField();
     StringBuffer selectedItems = new
                            StringBuffer();
    for (int i=0; i <numberOfButton;i++)
     {
         if (selected[i])
         {
           if (selectedItems.length() >0 )
           {
             selectedItems.append(", " +
                                  listCode[i]);
           }
           else
           {
             selectedItems.append(listCode[i]);
           }
         }
      }

     itemField.setText(selectedItems.toString());
    }
   }
  }

  //----------------------------------------
  // use radio buttons
  // JFrame, Label Name, next is icofile name
  // rows of radio buttons, radio buttons
  //----------------------------------------
  OneRowPane(JFrame pf, String labelName,
             String iconFile, int rowRadioBox,
             String[] radioBoxes, int radioButton)
  {
    parentFrame = pf;
    JPanel radioPanel = new JPanel();
    itemIcon = new ImageIcon(iconFile);
    itemLabel = new JLabel (labelName, itemIcon,
                            SwingConstants.LEFT);
    numberOfButton = radioBoxes.length;
    debug("numberOfButton : "+String.valueOf(numberOfButton) );
    itemRadio= new JRadioButton[numberOfButton];
    selected = new boolean[numberOfButton];
    RadioButtonListener myListener = new
                                     RadioButtonListener();
    // The group lets only one radio button be on at a time. selected[] starts here and the action
    // listener keeps it in step with the buttons.
    ButtonGroup buttonGroup = new ButtonGroup();

    for(int i=0;i<numberOfButton;i++){
      itemRadio[i] = new JRadioButton(radioBoxes[i]);
      itemRadio[i].addActionListener(myListener);
      buttonGroup.add(itemRadio[i]);
      selected[i] = false;
    }
    // An action listener does not run on setSelected, unlike an item listener, so selected[0] is
    // set by hand on the next line.
    itemRadio[0].setSelected(true);
    selected[0] = true;
    radioPanel.setLayout(new GridLayout(rowRadioBox, 0));
    for(int i = 0;i<numberOfButton;i++){
      radioPanel.add(itemRadio[i]);
    }
    gbLayout = new GridBagLayout();
    setLayout(gbLayout);
    gbConstraints = new GridBagConstraints();
    gbConstraints.fill =
        GridBagConstraints.HORIZONTAL;
    gbConstraints.weightx = 0;
    addComponent(itemLabel, gbLayout,
                 gbConstraints, 0,0,1,1);
    gbConstraints.weightx = 0.5;
    addComponent(radioPanel, gbLayout,
                 gbConstraints, 0,1,2,1);

  }

  class RadioButtonListener implements  ActionListener {
 public void actionPerformed(ActionEvent e)
 {
   // After a click every button's state is copied, so both the newly chosen button and the one the
   // group switched off are updated.
   for (int i=0;i<numberOfButton;i++)
     selected[i] = itemRadio[i].isSelected();
    OneRowPane.this.repaint();
 }
}


  /**
   * Meaningful only for shapes that create itemField; the From/To, Factors, meter-reading,
   * combo-only, and plain check-box and radio shapes leave it null.
   */
  String getFieldText()
  {
    return itemField.getText();
  }

  void setLengthOfField(int lof)
  {
    lengthOfField = lof;
  }

  void setSubLocation(Point p){
    location = p;
  }

  /**
   * Returns the live array, so the caller sees later changes made by the listeners; it is null for
   * shapes that never create it.
   */
  boolean[]  getSeletedItems(){

    return selected;
  }


 /**
  * Row goes to gridy and column to gridx, so callers pass row before column.
  * GridBagLayout.setConstraints keeps its own copy of gc, which is why the constructors can keep
  * changing one shared object between calls.
  */
 private void addComponent(Component c,
                           GridBagLayout g,
                           GridBagConstraints gc,
                           int row, int column,
                           int width, int height)
  {
    gc.gridx = column;
    gc.gridy = row;
    gc.gridwidth = width;
    gc.gridheight = height;
    // set gridbag constraints
    g.setConstraints(c, gc);
    // add component to panel
    add(c);
  }

  /**
   * Writes the message to standard output.
   */
  private void debug(String st)
  {
    System.out.println(st);
  }

  //---------------------
  // Test
  //---------------------
 public static void main(String[] s)
 {
    // Builds a Factors pane and a three-label meter-reading pane, stacked one per row by
    // GridLayout(0, 1), and exits the program when the window closes.
    JFrame frame = new JFrame(" Test");
    class ExitOnClose extends WindowAdapter
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    }
    frame.addWindowListener(new ExitOnClose());
    String icon = "images/middle.gif";

    // Three names give a meter-reading row with columns 0 to 5, each caption followed by its
    // six-column field.
    String sample[] = {"Reading ", "-", "="};

    String urlFile = "help/help.html";
    OneRowPane factors = new OneRowPane(frame,  "Factors__:",
                                        icon, " md1 ", " pf2 ", 6, "multiplr",urlFile);
    OneRowPane orp = new OneRowPane(frame, sample,
                                    icon, 6, urlFile);

    JPanel meterReading = new JPanel();
    meterReading.setLayout(new GridLayout(0, 1));
    meterReading.add(factors);
    meterReading.add(orp);
    frame.setContentPane(meterReading);
    frame.pack();
    frame.setLocation(300, 300);
    frame.setVisible(true);
 }

}
