/*
 * Builds a Swing panel that lays out a single horizontal row of input widgets, and each
 * constructor overload picks which ones. The row can hold an icon label with text fields, combo
 * boxes, check boxes, radio buttons, or a field filled from a JList. Most constructors place their
 * parts with GridBagLayout through addComponent, and a few use an X-axis BoxLayout. Listeners
 * write the user's choices into the shared itemField text or the shared selected flags, which
 * callers read back through getFieldText and getSeletedItems. Because every cell sits in grid row
 * 0, the weightx set before each addComponent call decides how spare width is shared.
 */
package talvaro.util;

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
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OneRowPane extends JPanel {

    /**
     * Image loaded from the iconFile path and shown on itemLabel; the multi-name constructor puts
     * it on label[0] instead.
     */
    public ImageIcon itemIcon;
    public JLabel    itemLabel;
    public JTextField itemField;
    /**
     * Sub-labels for rows with several fields, sized by the constructor: two for the From/To and
     * sub-label rows, one per name for the multi-field row.
     */
    public JLabel[]   label;
    /**
     * Text fields matching the sub-labels; the multi-field row creates one per name.
     */
    public JTextField[] textField;
    public JComboBox[]  combo;
    /**
     * Combo box supplied by the caller for single-combo rows; in some constructors its selection
     * is copied into itemField.
     */
    public JComboBox itemCombo;
    public JCheckBox[] itemCheck;
    public JRadioButton[] itemRadio;
	/**
	 * Index of the list entry last matched by typed keys. Enter and the Select button read it to
	 * pick an entry or its code. It starts at 0, so before any key match they use the first entry.
	 */
	public int indexOfSeleted;
   
    public JButton helpButton;

    JFrame parentFrame;
    /**
     * Per-entry flags shared by the list, check box and radio listeners. A constructor or
     * selectList/selectListCode reallocates it to the number of entries or buttons.
     */
    boolean[] selected;
    /**
     * Codes that run parallel to the list entries or check boxes, indexed the same way.
     */
    String[] listCode;
    JList     itemList;
    Point location = new Point(400,400);
    /**
     * Column count for itemField, read when a constructor creates the field, so the initial value
     * of 20 is what the constructors use.
     */
    int   lengthOfField = 20;
    String nameOfFromLabel = "From";
    String nameOfToLabel   = "To";
 
    GridBagLayout gbLayout;  
    GridBagConstraints gbConstraints;   

    /**
     * Number of check or radio buttons, which bounds the loops in both button listeners; it stays
     * 0 in constructors that build no button group.
     */
    int numberOfButton = 0;
    int count = 0;
    /**
     * Typed search prefix for the list key handler in selectListCode, created on the first key
     * press.
     */
    StringBuffer searchString;

    /**
     * Row with an icon label, a 20-column field and a HELP button in columns 0 to 2. The button
     * and urlH are handed to MessageManager.help.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, String urlH) {
 
        parentFrame = pf;       
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        itemField = new JTextField(lengthOfField);
        helpButton = new JButton(" HELP ");

//  ---------------- Layout without TitleBorder -------------------------- 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;

        gbConstraints.weightx = 0.0;
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        // Only the field gets a nonzero weight, so it alone takes any spare width while the label
        // and button keep their preferred sizes.
        gbConstraints.weightx = 0.3;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(helpButton, gbLayout, gbConstraints, 0, 2, 1, 1);
        MessageManager.help(helpButton, urlH);
  
    }  // end of constructor

    /**
     * Row of an icon label and three caller-supplied combos. Selections in the combos are only
     * printed through debug.
     */
    public OneRowPane(String labelName, String iconFile, 
                       JComboBox combo1, JComboBox combo2, JComboBox combo3) {
        
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        combo = new JComboBox[3];
        combo[0] = combo1;
        combo[1] = combo2;
        combo[2] = combo3;

        // The first entries are preselected before the listeners are attached, so this does not
        // print anything. setSelectedIndex(0) throws on an empty combo, and the third combo keeps
        // whatever selection it arrives with.
        combo[0].setSelectedIndex(0);
        combo[1].setSelectedIndex(0);

        combo[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();			     
                debug(selectedItem);
            }});

        combo[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();
                debug(selectedItem);
            }});              

        combo[2].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();
                debug(selectedItem);
            }});                         

//  ---------------- Layout without TitleBorder ----------------------

        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        // This weight is set once and carries over to all four calls, because addComponent reuses
        // the same constraints object. The combos therefore sit in columns 2 to 4, and column 1
        // holds nothing.
        gbConstraints.weightx = 0.3;   
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        addComponent(combo[0], gbLayout, gbConstraints, 0, 2, 1, 1);
        addComponent(combo[1], gbLayout, gbConstraints, 0, 3, 1, 1);
        addComponent(combo[2], gbLayout, gbConstraints, 0, 4, 1, 1);
     
    }  // end of constructor

    /**
     * Two-combo form of the row above, with the same preselection and debug listeners, placed in
     * columns 0, 2 and 3.
     */
    public OneRowPane(String labelName, String iconFile, 
                       JComboBox combo1, JComboBox combo2) {
        
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        combo = new JComboBox[2];
        combo[0] = combo1;
        combo[1] = combo2;

        combo[0].setSelectedIndex(0);
        combo[1].setSelectedIndex(0);

        combo[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();			     
                debug(selectedItem);
            }});

        combo[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();
                debug(selectedItem);
            }});              


//  ---------------- Layout without TitleBorder ----------------------

        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        gbConstraints.weightx = 0.3;   
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        addComponent(combo[0], gbLayout, gbConstraints, 0, 2, 1, 1);
        addComponent(combo[1], gbLayout, gbConstraints, 0, 3, 1, 1);
    
          
    }  // end of constructor

    /**
     * Row with an icon label, a text field, a combo box and a HELP button. Picking a combo entry
     * copies its text into the field.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, JComboBox combo, String urlH) {

        parentFrame = pf;
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        // Each combo selection overwrites the field's whole text.
        itemField = new JTextField(lengthOfField);;
        itemCombo = combo;
        // The first entry is selected before the listener exists, so the field starts empty
        // instead of showing that entry.
        itemCombo.setSelectedIndex(0);

        itemCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();			     
                itemField.setText(selectedItem);
            }});
        helpButton = new JButton(" HELP ");

//  ---------------- Layout without TitleBorder -------------------------- 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        // Weights split spare width 0.3 to the label and 0.7 to the field. For example, 100 spare
        // pixels give 30 and 70, and the combo and button get none.
        gbConstraints.weightx = 0.3;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.7;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(itemCombo, gbLayout, gbConstraints, 0, 2, 1, 1);
        addComponent(helpButton, gbLayout, gbConstraints, 0, 3, 1, 1);
        MessageManager.help(helpButton, urlH);
   }  // end of constructor

    /**
     * The same label, field and mirroring combo as the previous row, without a HELP button. Here
     * the label has weight 0, so the field and the combo share spare width equally at 0.3 each.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, JComboBox combo) {
 
        parentFrame = pf;
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        itemField = new JTextField(lengthOfField);

        itemCombo = combo;
        itemCombo.setSelectedIndex(0);
        itemCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	        JComboBox cb = (JComboBox)e.getSource();
	        String selectedItem = (String)cb.getSelectedItem();			     
                itemField.setText(selectedItem);
            }});


//  ---------------- Layout without TitleBorder ----------------------

        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        gbConstraints.weightx = 0.0;   
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.3;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1, 1);
        addComponent(itemCombo, gbLayout, gbConstraints, 0, 2, 1, 1);  
        
    }  // end of constructor

    /**
     * Label and combo laid out left to right at their preferred sizes with BoxLayout. Combo
     * changes are only printed, and the itemField created here is not added to the panel.
     */
    public OneRowPane(String labelName, String iconFile, JComboBox combo) {
        
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        itemLabel = new JLabel(labelName, SwingConstants.LEFT);
        itemCombo = combo;
        itemField = new JTextField(lengthOfField);
        itemCombo.setSelectedIndex(0);
        itemCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();
                debug(selectedItem);	      
            }});

        BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(boxPane);
        add(itemLabel); 
        add(itemCombo);
   
    }  // end of constructor

    /**
     * Package-level form that wraps a ready-made label and combo in the same X-axis BoxLayout. The
     * combo is reset to its first entry before its debug listener is attached.
     */
    OneRowPane(JLabel label, JComboBox combo) {

        itemLabel = label;
        itemCombo = combo;
        itemField = new JTextField(lengthOfField);
        itemCombo.setSelectedIndex(0);
        itemCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox)e.getSource();
                String selectedItem = (String)cb.getSelectedItem();
                debug(selectedItem);	      
            }});

        BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(boxPane);
        add(itemLabel); 
        add(itemCombo);
   
    }  // end of constructor
    
    /**
     * Range row laid out as icon label, "From", field, "To", field, then a centered message label
     * in columns 0 to 5.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, 
    int fieldSize, String msg, String urlH) {
        
        parentFrame = pf;       
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        label = new JLabel[2];
        textField = new JTextField[2];

        label[0] = new JLabel(nameOfFromLabel, SwingConstants.LEFT);
        textField[0] = new JTextField(fieldSize);
        label[1] = new JLabel(nameOfToLabel, SwingConstants.LEFT);
        textField[1] = new JTextField(fieldSize);
        JLabel commentLabel = new JLabel(msg, SwingConstants.CENTER);

        helpButton = new JButton("HELP");

//  ---------------- Layout without TitleBorder -------------------------- 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.weightx = 0.1;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL ;
       
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(label[0], gbLayout, gbConstraints, 0, 1, 1, 1);
        // Each field weighs 1.6 against the label's 0.1 and 0 for the rest. With 330 spare pixels,
        // the label gets 10 and each field gets 160.
        gbConstraints.weightx = 1.6;
        addComponent(textField[0], gbLayout, gbConstraints, 0, 2, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(label[1], gbLayout, gbConstraints, 0, 3, 1, 1);
        gbConstraints.weightx = 1.6;
        addComponent(textField[1], gbLayout, gbConstraints, 0, 4, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(commentLabel, gbLayout, gbConstraints, 0, 5, 1, 1);
  
    }  // end of constructor
    
	
    /**
     * Row of an icon label, two captioned fields and one radio button. numberOfButton stays 0
     * here, so the shared RadioButtonListener updates no flags and only repaints.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile,
      String subLabel1, String subLabel2, int fieldSize, String radio, String urlH) {
        
        parentFrame = pf;       
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        
        label = new JLabel[2];
        textField = new JTextField[3];
        
        label[0] = new JLabel(subLabel1, SwingConstants.LEFT);
        textField[0] = new JTextField(fieldSize);
        textField[1] = new JTextField(fieldSize);
        label[1] = new JLabel(subLabel2, SwingConstants.LEFT);

        //Radio
        RadioButtonListener myListener = new RadioButtonListener();
        itemRadio = new JRadioButton[1];
        itemRadio[0] = new JRadioButton(radio);
        itemRadio[0].addActionListener(myListener);
        // The radio button starts off; it is not in a ButtonGroup, so the user can toggle it both
        // ways.
        itemRadio[0].setSelected(false);
        
        helpButton = new JButton("HELP");

//  ---------------- Layout without TitleBorder -------------------------- 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.weightx = 0.1;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL ;
       
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(label[0], gbLayout, gbConstraints, 0, 1, 1, 1);
        gbConstraints.weightx = 1.6;
        addComponent(textField[0], gbLayout, gbConstraints, 0, 2, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(label[1], gbLayout, gbConstraints, 0, 3, 1, 1);
        gbConstraints.weightx = 1.6;
        addComponent(textField[1], gbLayout, gbConstraints, 0, 4, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(itemRadio[0], gbLayout, gbConstraints, 0, 5, 1, 1);
  
    }  // end of constructor
    //With all fields editable

	public OneRowPane(JFrame pf, String[] labelNames, String iconFile,
			int fieldSize, String urlH) {
		// Builds one label and one field per name, alternating across columns. Name i goes to
		// column 2i and its field to column 2i+1, so three names fill columns 0 to 5.
		parentFrame = pf;
		label = new JLabel[labelNames.length];
		textField = new JTextField[labelNames.length];
		KeyListener keyListener = new KeyboardListener();
		for (int i = 0; i < labelNames.length; ++i) {
			label[i] = new JLabel(labelNames[i]);

			textField[i] = new JTextField(fieldSize);
		}
		itemIcon = new ImageIcon(iconFile);
		// The icon goes on the first label only. labelNames must hold at least one name, or
		// label[0] throws.
		label[0].setIcon(itemIcon);

		helpButton = new JButton("HELP");

		// ---------------- Layout without TitleBorder--------------------------
		gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		gbConstraints = new GridBagConstraints();
		gbConstraints.weightx = 0.1;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;

		// Only the first label gets weight 0.1. The weight is reset to 0 after each field, so
		// later labels get 0 while every field gets 1.6.
		for (int i = 0; i < labelNames.length; ++i) {
			addComponent(label[i], gbLayout, gbConstraints, 0, i * 2, 1, 1);
			gbConstraints.weightx = 1.6;
			addComponent(textField[i], gbLayout, gbConstraints, 0, i * 2 + 1,
					1, 1);
			gbConstraints.weightx = 0.0;
		}
	}  // end of constructor

	/**
	 * Key listener that prints a message when Enter is typed.
	 */
	class KeyboardListener implements KeyListener {

		public void keyPressed(KeyEvent e) {

		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyTyped(KeyEvent e) {
			char c = e.getKeyChar();
			int keyCode = e.getKeyCode();
			// In keyTyped events the key code is normally VK_UNDEFINED, so the '\n' character test
			// is the one that matches Enter.
			if (c == '\n' || keyCode == KeyEvent.VK_ENTER)
				System.out.println(" Move cursor to next textfield");
		}
	}
	
    /**
     * Row with an icon label, a field and a Select button, driven by a JList. code must run
     * parallel to the list entries, since it is indexed by the same position.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, JList list,
                        String[] code, String urlH) {
              
        parentFrame = pf;         
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        itemField = new JTextField(lengthOfField);
        itemList = list;
        listCode = code;

        JButton selectButton = new JButton("Select");
        helpButton = new JButton(" HELP ");

//  ---------------- Layout without TitleBorder
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      
        gbConstraints.weightx = 0.0;
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.3;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(selectButton, gbLayout, gbConstraints, 0, 2, 1, 1);
        // Attaches the mouse, key and button handlers; it needs itemList and listCode already
        // assigned.
        selectListCode(selectButton);
    
    }  // end of constructor

    /**
     * Wires list clicks, key presses and the Select button so that they edit itemField. The flags
     * array is sized to the list model at this moment, so entries added to the model later have no
     * flag.
     */
    private void selectListCode(JButton selectButton) {       
        ListModel listModel = itemList.getModel(); 
        final JFrame selectListFrame = new JFrame (itemLabel.getText());
        	         
        selected = new boolean[listModel.getSize()];

        for (int i=0; i<listModel.getSize(); i++){
           selected[i] = false;
        }
        MouseListener mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
  
                // A single click toggles a 1-based marker for the entry. Clicking the third entry
                // appends "[3]", and clicking it again removes the first "[3]" found. The closing
                // bracket keeps "[1]" from matching inside "[12]".
                if (e.getClickCount() == 1) {
                    int index = itemList.locationToIndex(e.getPoint());
                    selected[index] = true;
                    System.out.println("clicked value : " +
                        (String)itemList.getModel().getElementAt(index));
                    String indexText = "[" + String.valueOf(index+1) + "]";
                                        
                    // clicking an entry again removes its index marker
                    if (itemField.getText().indexOf(indexText) >= 0) {
                        String field = itemField.getText();
                        int s = field.indexOf(indexText);
                        int n = s+indexText.length();
                        String partA = field.substring(0, s);
                        String partB = field.substring(n);
                        itemField.setText(partA + partB);
                    }
                    else {
                        itemField.setText(itemField.getText() + indexText);    
                    }
               }
            }
        };

        itemList.addMouseListener(mouseListener);

        itemList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent kpe) {

                ListModel model = itemList.getModel();
                // The prefix buffer is created lazily and then kept across key presses, so typed
                // characters build up until Backspace trims them.
                if (searchString == null) {
                    searchString = new StringBuffer(1);}

                int keyCode = kpe.getKeyCode();
                if (keyCode == KeyEvent.VK_ESCAPE) {
                    selectListFrame.setVisible(false);}
            
                char keyChar = kpe.getKeyChar();
                // Enter appends "= " followed by the code of the last matched entry; before any
                // match, that is the code of entry 0.
                if (keyChar == '\n' || keyCode == KeyEvent.VK_ENTER) {
                    itemField.setText(itemField.getText() + "= " +  listCode[indexOfSeleted]);
                    selectListFrame.setVisible(false);}
 
                // VK_BACK_SPACE equals the '\b' character, so comparing it to the key character
                // detects Backspace. The field and the search prefix each lose their last
                // character when they have one.
                if (keyChar == KeyEvent.VK_BACK_SPACE) {
                    String fieldText = itemField.getText();
                    int stringLength = fieldText.length();
                    if (stringLength > 0){    
                        itemField.setText(fieldText.substring(0, stringLength-1));
                        if (searchString.length() > 0){
                            searchString.deleteCharAt(searchString.length()-1);}}
                    for (int i=0; i<model.getSize(); i++){
                        selected[i] = true;}
                    itemList.clearSelection();
			    }
                else if (!Character.isISOControl(keyChar)){ 
                    searchString.append(keyChar);
                    // select the first entry starting with the typed text
                    for (int i=0; i<model.getSize(); i++){
                        String elementString = (String)model.getElementAt(i);
                        // The match ignores case and compares only the start of each entry. With
                        // entries "Apple" and "Banana", typing b then a gives "ba", selects index
                        // 1 and shows "ba" in the field. With no match, the field and selection
                        // stay as they were, but the prefix still keeps the character.
                        if (elementString.regionMatches(true, 0,
                            searchString.toString(), 0, searchString.length())) {
                            itemField.setText(searchString.toString());
                            itemList.setSelectedIndex(i); indexOfSeleted = i;
                            break;
                        }
                    }
		}  
        }});		
	
        // The Select button appends "= " and the code of the last matched entry, the same as
        // Enter.
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                String st = listCode[indexOfSeleted];
                itemField.setText(itemField.getText() + "= " + st);
                debug(itemField.getText() + "= " + st);
                selectListFrame.setVisible(false);
            }});
}
    /**
     * List row without codes. The Select button sits in column 3, so column 2 stays empty, and
     * selectList puts entry text into the field rather than codes.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, JList list, String urlH) {
              
        parentFrame = pf;         
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        itemField = new JTextField(lengthOfField);
        itemList = list;

        JButton selectButton = new JButton("Select");
        helpButton = new JButton(" HELP ");

//  ---------------- Layout without TitleBorder
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      
        gbConstraints.weightx = 0.0;
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.3;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(selectButton, gbLayout, gbConstraints, 0, 3, 1, 1);
        selectList(selectButton);
    
    }  // end of constructor

    /**
     * Same list wiring as selectListCode, but it puts entry text into the field and marks the
     * entries near a click or key match.
     */
    private void selectList(JButton selectButton) {       
        final ListModel listModel = itemList.getModel();
        final JFrame   selectListFrame = new JFrame (itemLabel.getText());
        	         
        selected = new boolean[listModel.getSize()];

        for (int i=0; i<listModel.getSize(); ++i){
           selected[i] = false;
        }
        MouseListener mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
  
                if (e.getClickCount() == 1) {
                    int index = itemList.locationToIndex(e.getPoint());
                    selected[index] = true;
					
					// A click also marks up to three following entries, bounded by the list size.
					// In a 10-entry list, clicking index 8 marks 8 and 9.
					for (int i=index+1; i<listModel.getSize() && i<index+4; ++i){
						selected[i] = true;
                    }
                    System.out.println("clicked value : " +
                        (String)listModel.getElementAt(index));
                    String indexText = "[" + String.valueOf(index+1) + "]";
                                        
                    // clicking an entry again removes its index marker
                    if (itemField.getText().indexOf(indexText) >= 0) {
                        String field = itemField.getText();
                        int s = field.indexOf(indexText);
                        int n = s+indexText.length();
                        String partA = field.substring(0, s);
                        String partB = field.substring(n);
                        itemField.setText(partA + partB);
                    }
                    else {
                        itemField.setText(itemField.getText() + indexText);    
                    }
               }
            }
        };

        itemList.addMouseListener(mouseListener);

        itemList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent kpe) {

                int keyCode = kpe.getKeyCode();
                if (keyCode == KeyEvent.VK_ESCAPE) {
                    selectListFrame.setVisible(false);}

                char keyChar = kpe.getKeyChar();
                if (keyChar == '\n' || keyCode == KeyEvent.VK_ENTER) {
                    // Enter replaces the whole field with the text of the last matched entry.
                    itemField.setText((String)listModel.getElementAt(indexOfSeleted));
                    selectListFrame.setVisible(false);}
                if (keyChar == KeyEvent.VK_BACK_SPACE) {
                    String fieldText = itemField.getText();
                    int stringLength = fieldText.length();
                    System.out.println("delete char from item");
                    if (stringLength > 0){
                       itemField.setText(fieldText.substring(0, stringLength-1));}
                    // Backspace clears every flag and then marks only the last matched entry and
                    // the one after it, if that entry exists. It then moves the list selection
                    // back to the first entry.
                    for (int i=0; i<listModel.getSize(); ++i){
                        selected[i] = false;}
                    selected[indexOfSeleted] = true;
                    if (indexOfSeleted+1 < listModel.getSize()){
                        selected[indexOfSeleted+1] = true;}
                    itemList.clearSelection();
                    itemList.setSelectedIndex(0);
                } else if (!Character.isISOControl(keyChar)){ 
                   for(int i=0; i<listModel.getSize(); ++i){

		            String elementString = (String)listModel.getElementAt(i); 
		            // Only the first character is compared, and the loop does not stop at a match,
		            // so the last matching entry wins. Typing 'a' over "Apple" and "avocado"
		            // matches both and ends on index 1. An uppercase 'A' matches only "Apple".
		            // Entries must be non-empty Strings, or charAt(0) or the cast throws.
		            if (keyChar == elementString.charAt(0) || keyChar == Character.toLowerCase(elementString.charAt(0))) {
                        itemField.setText(elementString);
						itemList.setSelectedIndex(i);
						indexOfSeleted = i;
						for (int j=0;j<listModel.getSize(); ++j){
						    selected[j] = false;
						 
						}     
						selected[i] = true;
						if(i+1<listModel.getSize()){
						   selected[i+1] = true;
						}
						if(i+3<listModel.getSize()){
						   selected[i+2] = true;
						}
		            }	                
		       }

		    }
        }});		
	
        // The Select button puts the text of the last matched entry into the field.
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                String st = (String)listModel.getElementAt(indexOfSeleted);;
                itemField.setText(st);
                selectListFrame.setVisible(false);
            }});
    }
	
	  
	   
    /**
     * List row without a help URL. The field uses the default column count, spans columns 1 and 2,
     * and has the Select button in column 3.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile, JList list) {
                      
        parentFrame = pf;               
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        itemField = new JTextField();
        itemList = list;

        JButton selectButton = new JButton("Select");

//  ---------------- Layout without TitleBorder
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
      
        gbConstraints.weightx = 0.0;
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.3;
        addComponent(itemField, gbLayout, gbConstraints, 0, 1, 2, 1);
        gbConstraints.weightx = 0.0;
        addComponent(selectButton, gbLayout, gbConstraints, 0, 3, 1, 1);
        selectList(selectButton);
    
    }  // end of constructor

    class SelectListener implements ListSelectionListener{
         
    public void valueChanged(ListSelectionEvent e) {
    } 
    } 

    /**
     * Wraps a caller's label and text field in a left-to-right BoxLayout, with no listeners.
     */
    public OneRowPane(JLabel label, JTextField textField) {
        
        itemLabel = label;
        itemField = textField;
        BoxLayout boxPane = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(boxPane);
        add(itemLabel); 
        add(itemField);
   
    }  // end of constructor

     /**
      * Check box row. The boxes sit in a GridLayout with rowCheckBox rows and as many columns as
      * needed, so 5 boxes in 2 rows give 3 columns. rowCheckBox must be nonzero, since GridLayout
      * rejects zero rows together with zero columns.
      */
     public OneRowPane(JFrame pf, String labelName, String iconFile,
          int rowCheckBox, String[] checkBoxes) {
          
        parentFrame = pf;       
        JPanel checkPanel = new JPanel();
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        numberOfButton = checkBoxes.length;
        debug("numberOfButton : " + String.valueOf(numberOfButton));
        
        //CheckBox
        itemCheck = new JCheckBox[numberOfButton];
        selected = new boolean[numberOfButton];
        CheckBoxListener myListener = new CheckBoxListener();
         for(int i=0; i<numberOfButton; i++){
            itemCheck[i] = new JCheckBox(checkBoxes[i]);
            itemCheck[i].addItemListener(myListener);
            selected[i] = false;
        }
        // checkBoxes must be non-empty. The listener is already attached, so checking box 0 fires
        // it; its flag is then set again explicitly.
        itemCheck[0].setSelected(true);
        selected[0] = true;
        checkPanel.setLayout(new GridLayout(rowCheckBox,0));
        for(int i=0; i<numberOfButton; i++)
        checkPanel.add(itemCheck[i]);
        
        // --------------- Final Layout 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;

        gbConstraints.weightx = 0.0;  
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.5;
        addComponent(checkPanel, gbLayout, gbConstraints, 0, 1, 2, 1);
     
    }  // end of constructor

    /**
     * Check box row in which each box has a code. Checking boxes builds a comma-separated code
     * string through CheckBoxListener. The label takes all spare width, at weight 0.6 against 0
     * for the box panel.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile,
        int rowCheckBox, String[] checkBoxes, String[] code, String urlH) {
          
        parentFrame = pf;       
        JPanel checkPanel = new JPanel();
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);
        listCode = code;

        numberOfButton = checkBoxes.length;
        System.out.println("numberOfButton : " + String.valueOf(numberOfButton));
         
        //CheckBox
        itemCheck = new JCheckBox[numberOfButton];
        selected = new boolean[numberOfButton];
        CheckBoxListener myListener = new CheckBoxListener();
         for(int i=0; i<numberOfButton; ++i){
            itemCheck[i] = new JCheckBox(checkBoxes[i]);
            itemCheck[i].addItemListener(myListener);
            selected[i] = false;
        }
        // Because listCode is already set, checking box 0 here makes the listener produce the
        // first code string right away.
        itemCheck[0].setSelected(true);
        selected[0] = true;
        checkPanel.setLayout(new GridLayout(rowCheckBox,0));
        for(int i=0; i<numberOfButton; ++i)
            checkPanel.add(itemCheck[i]);

        helpButton = new JButton(" HELP ");

        // --------------- Final Layout 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       
        gbConstraints.weightx = 0.6;   
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.0;
        addComponent(checkPanel, gbLayout, gbConstraints, 0, 1, 2, 1);
     
    }  // end of constructor
   
    /**
     * Keeps the check box flags in step with the boxes and, when codes exist, rebuilds the code
     * string.
     */
    class CheckBoxListener implements ItemListener {
        
        public void itemStateChanged(ItemEvent e){
            int index=0;
                 
	    
            Object source = e.getItemSelectable();
                 
             // The source is found by identity. If it matches no box, index stays 0, and a
             // deselection then clears flag 0.
             for(int i=0; i<numberOfButton; ++i){
                 if (source==itemCheck[i]){
                   index = i;
                   selected[index] = true;
                 }
             }

               if (e.getStateChange()==ItemEvent.DESELECTED)
                  selected[index] = false;
               
            // collect the codes of all checked boxes into the field
            if(listCode != null){
                itemField = new JTextField();
                StringBuffer selectedItems = new StringBuffer();
                for(int i=0; i<numberOfButton; ++i) {
                    if (selected[i])
                      if(selectedItems.length() > 0){
                        selectedItems.append(", " + listCode[i]);}
                       else {
                        selectedItems.append(listCode[i]);
                      }
                }
                itemField.setText(selectedItems.toString());
		
            }    
        }
    } 
  
    /**
     * Radio row with one button per name, in a GridLayout sized like the check box row; a
     * ButtonGroup allows at most one button on.
     */
    public OneRowPane(JFrame pf, String labelName, String iconFile,
        int rowRadioBox, String[] radioBoxes, int radioButton) {
          
        parentFrame = pf;       
        JPanel radioPanel = new JPanel();
        itemIcon = new ImageIcon(iconFile);
        itemLabel = new JLabel(labelName, itemIcon, SwingConstants.LEFT);

        numberOfButton = radioBoxes.length;
        debug("numberOfButton : " + String.valueOf(numberOfButton));

        //RadioButton
        itemRadio = new JRadioButton[numberOfButton];
        selected = new boolean[numberOfButton];
        RadioButtonListener myListener = new RadioButtonListener();
        // The ButtonGroup keeps at most one radio button on at a time. The listener keeps the
        // selected flags in step with the buttons.
        ButtonGroup buttonGroup = new ButtonGroup();
        
		for(int i=0; i<numberOfButton; i++){
            itemRadio[i] = new JRadioButton(radioBoxes[i]);
            itemRadio[i].addActionListener(myListener);
            buttonGroup.add(itemRadio[i]);
            selected[i] = false;
        }
        // setSelected does not fire action events, so the listener is not called and flag 0 has to
        // be set by hand.
        itemRadio[0].setSelected(true);
        selected[0] = true;
        radioPanel.setLayout(new GridLayout(rowRadioBox,0));
        for(int i=0; i<numberOfButton; i++)
        radioPanel.add(itemRadio[i]);
        
        // --------------- Final Layout 
        gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        gbConstraints.weightx = 0.0;  
        addComponent(itemLabel, gbLayout, gbConstraints, 0, 0, 1, 1);
        gbConstraints.weightx = 0.5;
        addComponent(radioPanel, gbLayout, gbConstraints, 0, 1, 2, 1);
     
    }  // end of constructor
   
    class RadioButtonListener implements ActionListener {
        
        /**
         * Copies which button is on into the selected flags, then repaints.
         */
        public void actionPerformed(ActionEvent e){ 
		  // All flags are rebuilt from the buttons, so the flag of the button the group just
		  // turned off is cleared as well.
		  for(int i=0; i<numberOfButton; i++)
		      selected[i] = itemRadio[i].isSelected();
		  repaint();
        }
    } 
  
    /**
     * Returns the current text of itemField. It only works for rows that created itemField;
     * otherwise the field is null.
     */
    String getFieldText() {

        return itemField.getText();
        
    }

    /**
     * Only affects fields created after the call; any itemField already built keeps its column
     * count.
     */
    void setLengthOfField(int lof) {
        
        lengthOfField = lof;

    }
	
    void setSubLocation(Point p) {
        
        location = p;
    }

    /**
     * Returns the live flags array, so later listener updates show up in the caller's reference.
     */
    boolean[] getSeletedItems() {
        
        return selected;
    }

    /**
     * Maps row to gridy and column to gridx. GridBagLayout.setConstraints keeps its own copy, so
     * callers can change gc afterwards without moving components already added.
     */
    private void addComponent(Component c, GridBagLayout g, 
                      GridBagConstraints gc, int row, int column, int width, int height) {
                      
        gc.gridx = column;
        gc.gridy = row;
        gc.gridwidth = width;
        gc.gridheight = height;
        g.setConstraints(c, gc);
        add(c);
    }
     
    /**
     * shortcut for debugging 
     */
    private void debug(String st) {
       System.out.println(st);
    }

    /**
     * Test entry point that stacks a sub-label row and a three-name multi-field row, one per line,
     * with GridLayout(0, 1); closing the window exits the program.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame(" Test");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {System.exit(0);}});
 
        String icon = "images/middle.gif"; 
        String[] sample = {"Reading ", "-", "="};

        String urlFile = "help/help.html";
                
        OneRowPane factors = new OneRowPane(frame, "Factors__:", icon, " md1 ", " pf2 ",  6,"multiplr",urlFile);
        // The three sample names produce three label and field pairs across columns 0 to 5.
        OneRowPane orp = new OneRowPane(frame, sample, icon, 6, urlFile);
        				
        JPanel meterReading = new JPanel();
		meterReading.setLayout( new GridLayout( 0,1 )); 
        meterReading.add(factors);
        meterReading.add(orp);
        frame.setContentPane(meterReading);
        frame.pack();
        frame.setLocation(300, 300);
        frame.setVisible(true);
    }
}
