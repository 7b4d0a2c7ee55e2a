/*
 * Builds a split-pane editor for rows of the building table: the left side holds a scope selector
 * and three tabs of search and entry fields, the right side a result table. setup() must run after
 * construction. It loads choice lists from the database through initialize(), reads saved scopes
 * through makeScopeList(), builds the tabs and wires the buttons and key listeners. Every button
 * lands in actionPerformed, which builds SQL text from the fields and runs it through the
 * inherited sqlQuery or executeSql. The last WHERE text is kept in whereStatement, so it can be
 * saved as a named scope and later turned back into field values by resetFieldsFromScope.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The pane is also the listener of its six buttons, so each click reaches actionPerformed, which
 * tells the buttons apart only by their command text.
 */
public class EditPaneEntity extends EditPane implements ActionListener{

	/**
	 * These three strings become the tab tooltips, passed as the last argument of addTab in setup;
	 * scopeDesc becomes the titled border of the scope row.
	 */
	String generalDesc = "Scope definition, entity type..";
	String buildingDesc="Character of Construction and Climate";
	String locationDesc= "Geometric location ie.location & address";
	String scopeDesc = "Define new Scope making new name";

	/**
	 * setup creates scope, and the three create*Condition methods create the other rows. None of
	 * them exists before setup runs, so the key listeners in setup can only be attached after
	 * those calls.
	 */
	public OneRowPane scope;
	public OneRowPane reference;
	public OneRowPane build_no;
	public OneRowPane origin_data;
	public OneRowPane sort_code_1;
	public OneRowPane type_entity;
	public OneRowPane sort_code_2;
	public OneRowPane district;
	public OneRowPane add_name;
	public OneRowPane add_lin1;
	public OneRowPane add_lin2;
	public OneRowPane add_lin3;
	public OneRowPane post_code;
	public OneRowPane gis_xref;
	public OneRowPane gis_yref;
	public OneRowPane tot_bld;
	public OneRowPane year_built;
	public OneRowPane exposure;
	public OneRowPane no_flr;
	public OneRowPane volume;
	public OneRowPane flr_area;
	public OneRowPane ht_vol;
	public OneRowPane ht_area;
	public OneRowPane people;
	public OneRowPane climate_site;

	/**
	 * Table name used by the existence lookup and the select, update and delete statements;
	 * initialize and the Default scope write ".building" directly instead.
	 */
	private static final String TABLE_NAME = new String("building");

	String[] nameOfColumns = { "  ", "ref", "ref_ref", "origin_data", "etc",
			"type_entity", "sort_code_2", "district", "add_name", "add_lin1",
			"add_lin2", "add_lin3", "post_code", "tot_bld", "year_built",
			"exposure", "no_flrs", "volume", "flr_area", "ht_vol", "ht_area",
			"climate_site" };

	/**
	 * Filled by makeScopeList from the scope file names; index i here, in the scope combo and in
	 * both sfm vectors refers to the same scope.
	 */
	String[] scopeStrings;
	/**
	 * Initial list contents. initialize replaces refStrings and add_nameStrings after its first
	 * query, and the type_entity, sort_code_1, sort_code_2 and district arrays after its second.
	 */
	String[] refStrings = { " ", " " };
	/**
	 * Build numbers 0 to 15; these choices are not loaded from the database.
	 */
	String[] build_noStrings = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "11", "12", "13", "14", "15" };
	String[] origin_dataStrings = { "Demand Real", "Demand Virtual",
			"Supply Real", "Supply Virtual" };
	/**
	 * Index-aligned with origin_dataStrings, so "Supply Real" and "SR" both sit at index 2; the
	 * two arrays go to the origin_data row together.
	 */
	String[] origin_dataCode = { "DR", "DV", "SR", "SV" };

	String[] sort_code_1Strings = { "Huge", "Large", "Medium", "Small" };
	/**
	 * Each code array keeps a code at the same index as its label above, and both arrays are
	 * handed to the same row.
	 */
	String[] sort_code_1Code = { "HG", "L", "M", "S" };
	String[] type_entityStrings = { "Primary", "Secondary", "Tertiary" };
	String[] type_entityCode = { "P", "S", "T" };
	String[] sort_code_2Strings = { "Open to the public",
			"Closed to the public" };
	String[] sort_code_2Code = { "O", "C" };
	String[] districtStrings = { "Aberdeenshire", "Angus", "Highland",
			"Morray", "Orkney", "Perth & Kingross", "Shetland", "Highland" };
	String[] districtCode = { "AB", "AN", "HI", "MO", "OR", "PK", "ST", "HI" };
	String[] add_nameStrings;

	String[] add_lin1Strings = { "", "", "" };
	String[] add_lin2Strings = { "Accomodation", "Assessor" };
	String[] add_lin3Strings = { "Adult Training Centre", "Air Strip",
			"ALL ELECTRIC BUILDINGS" };
	String[] post_codeStrings = { "IV3%", "PH%", "PA%" };
	String[] climate_siteStrings = { "a: aaa", "b:bbbb" };
	/**
	 * Each {min, max} pair bounds one range row. It feeds the key-release format test, the hint
	 * text on the row (for example "0.0-1000000.0" for gis_xref) and the limits passed to
	 * checkValue and checkValueInsert.
	 */
	float[] gis_xrefFloats = { 0.0f, 1000000.0f };
	float[] gis_yrefFloats = { 0.0f, 1000000.0f };
	/**
	 * Integer ranges use the same layout; their rows call testIntegerFormat instead of
	 * testFloatFormat.
	 */
	int[] tot_bldInts = { 0, 100 };
	int[] year_builtInts = { 1000, 2200 };
	float[] exposureFloats = { 0.0f, 100.0f };
	int[] no_flrInts = { 0, 100 };
	float[] volumeFloats = { 0.0f, 10000.0f };
	float[] flr_areaFloats = { 0.0f, 10000.0f };
	float[] ht_volFloats = { 0.0f, 10000.0f };
	float[] ht_areaFloats = { 0.0f, 10000.0f };
	int[] peopleInts = { 0, 10000 };

	JPanel scopePane = new JPanel();

	/**
	 * Stores only what setup needs; no component is built until setup is called, and the scope
	 * file URL is first read by makeScopeList.
	 */
	public EditPaneEntity(Connection dbConnection, JFrame parentFrame,
			String databaseName, String scopeFileUrl) {

		frame = parentFrame;
		connection = dbConnection;
		selectedDatabase = databaseName;
		urlScope = scopeFileUrl;
	}

	/**
	 * Sets only the frame and database name, leaving connection and urlScope as they are; main
	 * uses this form.
	 */
	public EditPaneEntity(JFrame parentFrame, String databaseName) {
		frame = parentFrame;
		selectedDatabase = databaseName;
	}

	/**
	 * Loads the reference and address name lists and the code lists
	 * (type_entity, sort_code_1, sort_code_2, district) from the database.
	 * 
	 * @return boolean -false when a query returns no result set.
	 */
	private boolean initialize() {
		// Grouping by add_name returns one row per distinct address name, each carrying one ref
		// from its group; for example, three rows named A and one named B give two entries.
		String queryState = new String("select add_name, ref from "
				+ selectedDatabase + ".building " + "group by add_name "
				+ " order by add_name");
		// The statement object made here serves both queries of this method; setup makes a new one
		// afterwards.
		sqlQuery = new SQLStatement(connection, frame);
		ResultSet rs = null;
		Vector add_name_vector = new Vector();
		Vector ref_vector = new Vector();

		// get the value for the specific colums from the database
		if ((rs = this.sqlQuery.executeSqlRs(queryState)) != null) {

			try {
				// If first() finds no row the loop never runs, and both arrays below end up with
				// length zero.
				boolean stop = !rs.first();
				while (!stop) {
					add_name_vector.add(rs.getString("add_name"));
					ref_vector.add(rs.getString("ref"));

					if (!rs.next())
						stop = true;
				} // while
			} // try
			catch (SQLException e) {
				// A read error is reported, but the rows collected so far are still copied into
				// the arrays below and the method continues.
				String errorMessage = new String("SQLException: " + e.getMessage());
				MessageManager.error( errorMessage);
			}

			// Both arrays are sized from ref_vector. Each loop pass adds to both vectors, so the
			// sizes agree.
			refStrings = new String[ref_vector.size()];
			add_nameStrings = new String[add_name_vector.size()];

			for (int i = 0; i < ref_vector.size(); i++) {
				refStrings[i] = (String) ref_vector.get(i);
				add_nameStrings[i] = (String) add_name_vector.get(i);
			}

			// Only the ref list is sorted, so refStrings and add_nameStrings no longer line up by
			// index; each of them feeds its own JList.
			Arrays.sort(refStrings);

			// One query fetches all four code lists; the loop below splits the rows by their
			// column_name.
			queryState = new String("select column_name, code, name from "
					+ selectedDatabase + ".code_list "
					+ " where column_name ='type_entity'" + " or "
					+ " column_name ='sort_code_1'" + " or "
					+ " column_name ='sort_code_2'" + " or "
					+ " column_name ='district'" + " order by column_name");
			rs = null;
			Vector type_entity_vector = new Vector();
			Vector type_entity_code_vector = new Vector();
			Vector sort_1_vector = new Vector();
			Vector sort_1_code_vector = new Vector();
			Vector sort_2_vector = new Vector();
			Vector sort_2_code_vector = new Vector();
			Vector district_vector = new Vector();
			Vector district_code_vector = new Vector();

			if ((rs = this.sqlQuery.executeSqlRs(queryState)) != null) {
				try {
					boolean stop = !rs.first();
					while (!stop) {
						// Each row goes to the code and name vectors of its own column, so every
						// pair of vectors grows together and stays index-aligned.
						String col_name = rs.getString("column_name");
						if (col_name.equals(new String("district"))) {
							district_code_vector.add(rs.getString("code"));
							district_vector.add(rs.getString("name"));
						} else if (col_name.equals(new String("type_entity"))) {
							type_entity_code_vector.add(rs.getString("code"));
							type_entity_vector.add(rs.getString("name"));
						} else if (col_name.equals(new String("sort_code_1"))) {
							sort_1_code_vector.add(rs.getString("code"));
							sort_1_vector.add(rs.getString("name"));
						} else if (col_name.equals(new String("sort_code_2"))) {
							sort_2_code_vector.add(rs.getString("code"));
							sort_2_vector.add(rs.getString("name"));
						}

						if (!rs.next())
							stop = true;
					}

				} // try
				catch (SQLException e) {
					String errorMessage = new String("SQLException: "
							+ e.getMessage());
					MessageManager.error( errorMessage);
				}

				// Both arrays of a pair are sized from the name vector, which always has the same
				// length as its code vector.
				type_entityStrings = new String[type_entity_vector.size()];
				type_entityCode = new String[type_entity_vector.size()];
				sort_code_1Strings = new String[sort_1_vector.size()];
				sort_code_1Code = new String[sort_1_vector.size()];
				sort_code_2Strings = new String[sort_2_vector.size()];
				sort_code_2Code = new String[sort_2_vector.size()];
				districtStrings = new String[district_vector.size()];
				districtCode = new String[district_vector.size()];

				for (int i = 0; i < type_entity_vector.size(); i++) {
					// The display text joins code and name: code P with name Primary gives "P :
					// Primary". The bare code goes to the Code array at the same index.
					type_entityStrings[i] = new String(
							(String) type_entity_code_vector.get(i) + " : "
									+ (String) type_entity_vector.get(i));
					type_entityCode[i] = (String) type_entity_code_vector
							.get(i);
				}
				for (int i = 0; i < sort_1_vector.size(); i++) {
					sort_code_1Strings[i] = new String(
							(String) sort_1_code_vector.get(i) + " : "
									+ (String) sort_1_vector.get(i));
					sort_code_1Code[i] = (String) sort_1_code_vector.get(i);
				}

				for (int i = 0; i < sort_2_vector.size(); i++) {
					sort_code_2Strings[i] = new String(
							(String) sort_2_code_vector.get(i) + " : "
									+ (String) sort_2_vector.get(i));
					sort_code_2Code[i] = (String) sort_2_code_vector.get(i);
				}
				for (int i = 0; i < district_vector.size(); i++) {
					districtStrings[i] = new String(
							(String) district_code_vector.get(i) + " : "
									+ (String) district_vector.get(i));
					districtCode[i] = (String) district_code_vector.get(i);
				}
				// Returns true only when both queries produced a result set; read errors inside
				// the loops do not change the return value.
				return true;
			} // if rs is not null

			else
				return false;

		} // if rs is not null

		else
			return false;
	}

	/**
	 * setting value in raw items with decription and help link
	 * 
	 * @return boolean -false when initialising or reading the scope file
	 *         fails.
	 */

	public boolean setup() {

		// load the selection lists from the database
		if (!initialize())
			return false;

		// Replaces the statement object made in initialize; the action branches use this one.
		sqlQuery = new SQLStatement(connection, frame);

		inputPane = new JPanel();

		// makeScopeList also creates sfm, which the scope branches of actionPerformed read and
		// write, so it must succeed before any button is used.
		scopeStrings = makeScopeList();
		if (scopeStrings == null)
			return false;

		// The combo items follow the order of sfm.scope_name_v, so a combo index can be used
		// directly on the scope vectors.
		JComboBox scopeCombo = new JComboBox(scopeStrings);
		scope = new OneRowPane(frame, "Scope", "images/middle.gif", scopeCombo);

		// The builders read the lists that initialize filled and create the rows that the key
		// listeners below attach to, so this order is required.
		JPanel generalPanel = createGeneralCondition();
		JPanel locationPanel = createLocationCondition();
		JPanel buildingPanel = createBuildingCondition();
		goTakeButton = new JButton(goTakeButtonName);
		saveButton = new JButton(saveButtonName);
		deleteButton = new JButton(deleteButtonName);
		updateButton = new JButton(updateButtonName);
		resetButton = new JButton(resetButtonName);
		openButton = new JButton(openButtonName);

		// With AUTO_RESIZE_OFF each column keeps its own width, so a wide result scrolls sideways
		// inside the always-visible scroll bars instead of being squeezed into the pane.
		table.setPreferredScrollableViewportSize(new Dimension(1000, 1000));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		tableScrollPane = new JScrollPane(table);

		tableScrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setPreferredSize(new Dimension(600, 600));

		// Both this mouse listener and the selection listener below set selectedRowInTable, which
		// is the row the Update Entity branch reads.
		table.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				selectedRowInTable = table.getSelectedRow();
				setMessage(" Selected the " + selectedRowInTable
						+ " th. row of the table.");
			}
		});

		// Ask to be notified of selection changes
		ListSelectionModel rowSM = table.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignore extra messages
				if (e.getValueIsAdjusting())
					return;

				// With several rows selected, the lowest index is kept; selecting rows 2 to 5
				// gives 2.
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					setMessage("No rows are selected !");
				} else {
					selectedRowInTable = lsm.getMinSelectionIndex();
					setMessage(" Selected the " + selectedRowInTable
							+ " th. row of the table.");

				}
			}
		});
		// double-click a cell into its field; keys move between the fields and tabs
		table.addMouseListener(new EntityCellDoubleClickListener(this));
		// These fields already received a key-release listener in their create method, so each of
		// them now has two.
		reference.itemField.addKeyListener(new EntityReferenceKeyListener(this));
		build_no.itemField.addKeyListener(new EntityBuildNoKeyListener(this));
		add_name.itemField.addKeyListener(new EntityAddNameKeyListener(this));
		sort_code_1.itemField.addKeyListener(new EntitySortCode1KeyListener(this));
		sort_code_2.itemField.addKeyListener(new EntitySortCode2KeyListener(this));
		type_entity.itemField.addKeyListener(new EntityTypeEntityKeyListener(this));
		district.itemField.addKeyListener(new EntityDistrictKeyListener(this));
		add_lin1.itemField.addKeyListener(new EntityAddLin1KeyListener(this));
		add_lin2.itemField.addKeyListener(new EntityAddLin2KeyListener(this));
		add_lin3.itemField.addKeyListener(new EntityAddLin3KeyListener(this));
		post_code.itemField.addKeyListener(new EntityPostCodeKeyListener(this));
		gis_xref.textField[0].addKeyListener(new EntityGisXrefFromKeyListener(this));
		gis_xref.textField[1].addKeyListener(new EntityGisXrefToKeyListener(this));
		gis_yref.textField[0].addKeyListener(new EntityGisYrefFromKeyListener(this));
		gis_yref.textField[1].addKeyListener(new EntityGisYrefToKeyListener(this));
		year_built.textField[0].addKeyListener(new EntityYearBuiltFromKeyListener(this));
		year_built.textField[1].addKeyListener(new EntityYearBuiltToKeyListener(this));
		exposure.textField[0].addKeyListener(new EntityExposureFromKeyListener(this));
		exposure.textField[1].addKeyListener(new EntityExposureToKeyListener(this));
		no_flr.textField[0].addKeyListener(new EntityNoFlrFromKeyListener(this));
		no_flr.textField[1].addKeyListener(new EntityNoFlrToKeyListener(this));
		volume.textField[0].addKeyListener(new EntityVolumeFromKeyListener(this));
		volume.textField[1].addKeyListener(new EntityVolumeToKeyListener(this));
		flr_area.textField[0].addKeyListener(new EntityFlrAreaFromKeyListener(this));
		flr_area.textField[1].addKeyListener(new EntityFlrAreaToKeyListener(this));
		ht_vol.textField[0].addKeyListener(new EntityHtVolFromKeyListener(this));
		ht_vol.textField[1].addKeyListener(new EntityHtVolToKeyListener(this));
		ht_area.textField[0].addKeyListener(new EntityHtAreaFromKeyListener(this));
		ht_area.textField[1].addKeyListener(new EntityHtAreaToKeyListener(this));
		people.textField[0].addKeyListener(new EntityPeopleFromKeyListener(this));
		people.textField[1].addKeyListener(new EntityPeopleToKeyListener(this));
		climate_site.itemField.addKeyListener(new EntityClimateSiteKeyListener(this));

		// Every action branch writes its progress or its built SQL to this label through
		// setMessage.
		message = new JLabel(
				"Click the \"Go and Take it!\" button to browser data records",
				JLabel.CENTER);

		// for aestetic padding
		Border padding = BorderFactory.createEmptyBorder(20, 20, 5, 20);
		// One border object is shared by the three tab panels; an empty border only adds space.
		generalPanel.setBorder(padding);
		buildingPanel.setBorder(padding);
		locationPanel.setBorder(padding);

		tabbedPane = new JTabbedPane();
		// All three tabs use the same icon; the fourth argument is the tooltip.
		tabbedPane.addTab("General", icon, generalPanel, generalDesc);
		tabbedPane.addTab("Location", icon, locationPanel, locationDesc);
		tabbedPane.addTab("Building", icon, buildingPanel, buildingDesc);

		gbLayout = new GridBagLayout();

		inputPane.setLayout(gbLayout);

		gbConstraints = new GridBagConstraints();
		// The scope row gets weighty 10 against 1000 for the later rows, so added height goes
		// mostly to the tabs, buttons and message row, and fill HORIZONTAL keeps the scope row at
		// its own height.
		gbConstraints.weightx = 1000;
		gbConstraints.weighty = 10;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(scope, gbLayout, gbConstraints, 0, 0, 5, 1);

		gbConstraints.weightx = 1000;
		gbConstraints.weighty = 1000;
		// The same constraints object is reused, so every later add keeps fill BOTH and these
		// weights unless they are changed.
		gbConstraints.fill = GridBagConstraints.BOTH;
		addComponent(tabbedPane, gbLayout, gbConstraints, 1, 0, 5, 1);
		addComponent(goTakeButton, gbLayout, gbConstraints, 2, 0, 1, 1);
		addComponent(saveButton, gbLayout, gbConstraints, 2, 1, 1, 1);
		addComponent(deleteButton, gbLayout, gbConstraints, 2, 2, 1, 1);
		addComponent(openButton, gbLayout, gbConstraints, 2, 3, 1, 1);
		addComponent(resetButton, gbLayout, gbConstraints, 2, 4, 1, 1);
		addComponent(updateButton, gbLayout, gbConstraints, 3, 1, 1, 1);
		addComponent(message, gbLayout, gbConstraints, 4, 0, 5, 1);

		// All six buttons share this listener; actionPerformed tells them apart by command text.
		openButton.addActionListener(this);
		goTakeButton.addActionListener(this);
		saveButton.addActionListener(this);
		deleteButton.addActionListener(this);
		resetButton.addActionListener(this);
		updateButton.addActionListener(this);

		message.setBorder(BorderFactory.createTitledBorder(" Message "));
		scope.setBorder(BorderFactory.createTitledBorder(scopeDesc));
		// The pane itself is the split pane: input on the left, the result table on the right, and
		// the divider starting at 400 pixels.
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);

		this.setLeftComponent(inputPane);
		this.setRightComponent(tableScrollPane);
		this.setOneTouchExpandable(true);
		this.setDividerLocation(400);

		// These minimum sizes let the divider travel until either side is 100 by 50.
		Dimension minimumSize = new Dimension(100, 50);
		inputPane.setMinimumSize(minimumSize);
		tableScrollPane.setMinimumSize(minimumSize);

		// Provide a preferred size for the split pane
		this.setPreferredSize(new Dimension(700, 600));

		this.requestFocus();
		// Focus starts in the Reference field.
		reference.requestFocus();

		return true;
	}

	/**
	 * For a JButton with no command set, the command is its label, so each string below has to
	 * match a button name. A command that matches none of them falls to the final branch, which
	 * clears the fields.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("Open Scope")) {
			// select one scope to open
			setMessage("open scope");
			// The combo index doubles as the index into sfm.scope_content_v, which works because
			// save, update and delete keep the combo and vectors in the same order.
			int choice = scope.itemCombo.getSelectedIndex();
			setMessage((String) sfm.scope_content_v.get(choice));

			// Once a scope is opened it can be updated or deleted, but Save stays off until
			// another query enables it.
			resetFieldsFromScope((String) sfm.scope_content_v.get(choice));
			updateButton.setEnabled(true);
			deleteButton.setEnabled(true);
			saveButton.setEnabled(false);
		}

		else if (e.getActionCommand().equals("Go & Take")) {
			// makeQueryStatement also sets whereStatement and selectedItems, which the scope and
			// entity branches use later.
			query = makeQueryStatement();
			setMessage(query);

			if (isInputError == false) {
				sqlQuery.setSqlStatement(query);

				// isDisplayable is true only once a component sits in a displayed window
				// hierarchy, so these buttons are enabled only after the pane is shown.
				if (deleteButton.isDisplayable()) {
					deleteButton.setEnabled(true);
					saveButton.setEnabled(true);
				}

				if (scope.isDisplayable()) {
					saveButton.setEnabled(true);
					deleteButton.setEnabled(true);
				}

				sqlQuery.messageLabel = message;

				// A false result only shows a dialog; the table is attached either way.
				if (!(sqlQuery.go())) {
					MessageManager.info(this, " No data found !");
				}
				sqlQuery.table = table;

				sqlQuery.setNotEditableColumns(25);
			} else { // if error occured during input
				setMessage("Input error occured. try input again!");
			}
		} else if (e.getActionCommand().equals("Preview")) {
			// Runs the same query as Go & Take but allows multiple-interval selection, so Delete
			// Entity, which deletes every selected row, can remove several at once.
			query = makeQueryStatement();
			setMessage(query);

			if (isInputError == false) {
				sqlQuery.setSqlStatement(query);
				sqlQuery.messageLabel = message;
				sqlQuery.go();

				sqlQuery.table = table;
				sqlQuery.setNotEditableColumns(25);
				sqlQuery.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				deleteButton.setEnabled(true);
			} else { // if error occured during input
				setMessage("Input error occured. try input again!");
			}
		}

		else if (e.getActionCommand().equals("Save Scope")) {
			// A scope needs a typed name that is not yet in the combo. The condition saved is
			// whereStatement from the last Go & Take or Preview, not the current field values.
			if (scope.itemField.getText().length() < 1) {
				MessageManager.error(this, "No Scope name ! Input the name in the scope panel");
			} else if (!isIdentical(scope.itemField.getText(), scope.itemCombo)) {

				setMessage(saveButtonName + " scope");
				// The name and condition are appended together so the two vectors stay aligned,
				// and the combo item added after the write keeps the same order.
				sfm.scope_name_v.add(scope.itemField.getText());
				sfm.scope_content_v.add(whereStatement);
				sfm.writeScopeFile();

				scope.itemCombo.addItem(scope.itemField.getText());
				saveButton.setEnabled(false);

			} else { // if error occured during saving of scope
				MessageManager.error(this, "There is an identical scope name.Input the name with other again.");
			}
		}

		else if (e.getActionCommand().equals("Update Scope")) {
			setMessage("Update Scope");
			// Overwrites the condition at the selected index with the latest whereStatement; the
			// name is kept.
			sfm.scope_content_v.setElementAt(whereStatement, scope.itemCombo.getSelectedIndex());
			sfm.writeScopeFile();
			deleteButton.setEnabled(false);
			updateButton.setEnabled(false);
		}

		else if (e.getActionCommand().equals("Delete Scope")) {
			setMessage("Delete Scope");

			int choice = scope.itemCombo.getSelectedIndex();
			setMessage((String) sfm.scope_content_v.get(choice));
			Object[] options = { "Yes", "No" };
			int answer = JOptionPane.showOptionDialog(frame,
							" Do you want to delete the scope from the file ?",
							" Confirmation ", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[1]);
			// Option 0 is Yes. Closing the dialog returns a negative value and takes the No
			// branch.
			if (answer == 0) {
				// yes
				scope.itemCombo.removeItemAt(choice);
				sfm.scope_content_v.removeElementAt(choice);
				sfm.scope_name_v.removeElementAt(choice);

				if (sfm.scope_name_v.isEmpty()) {
					sfm.scope_name_v.add("Default");
					sfm.scope_content_v.add("select * from "
							+ selectedDatabase + "." + "building");
				}
				
				// The file is rewritten from the vectors after the removal, including the Default
				// entry when it was just added.
				sfm.writeScopeFile();
				MessageManager.info(this, " selected data deleted ! ");

			} else { // no
				setMessage(" Canceled deleting  work ");
			}
		} else if (e.getActionCommand().equals("Save Entity")) {
			// "insert ignore" lets the database skip a row whose key already exists instead of
			// failing. Because no column list is given, the values must follow the table's column
			// order.
			StringBuffer insertData = new StringBuffer("insert ignore into ");
			insertData.append(selectedDatabase + ".building");
			insertData.append(" values ");
			insertData.append("( ");
			Vector values = new Vector();
			// insertRecord adds each value to values in the order it writes them. It sets
			// isInputError when neither a reference nor a build number is typed.
			insertData.append(insertRecord(values));
			insertData.append(" )");
			setMessage(insertData.toString());

			if (isInputError == false) {

				// if ref already exists in DB, ask user if REPLACE is required
				StringBuffer key_rel_ref = new StringBuffer(reference.itemField
						.getText());
				// The key is the reference text followed by the build number, so "AB" and "3" give
				// "AB3". This is the same value insertRecord writes first.
				key_rel_ref.append(build_no.itemField.getText());

				Vector key = new Vector();
				String lookup = "SELECT ref_ref from " + selectedDatabase + "."
						+ TABLE_NAME + " where ref_ref = "
						+ parameter(key, key_rel_ref.toString());
				System.out.println("\n sqlstatement :" + lookup);
				// A positive result from the lookup is treated as an existing key, and the user is
				// asked whether to replace it.
				if (executeSql("select", lookup, key) > 0) {
					Object[] options = { "Yes", "No" };
					int answer = JOptionPane
							.showOptionDialog(
									frame,
									" There is a datarecord with the same reference name.\n Old one"
											+ " will be removed permanently Do you want to REPLACE it though?",
									" Confirmation ",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE, null, options,
									options[1]);

					// replace(0, 13, ...) swaps the 13 characters of "insert ignore" for
					// "replace", giving "replace into <database>.building values ( ... )". The
					// values vector is unchanged, so it still matches the text.
					if (answer == 0) { // yes to replace
						// turn "insert ignore" into "replace"
						StringBuffer replaceData = insertData
								.replace(0, 13, "replace");

						int result = executeSql("replace",
								replaceData.toString(), values);
						System.out.println("\n replace done! : "
								+ replaceData.toString());
						// Only a positive count is reported as an update.
						if (result > 0) {
							setMessage(" One record Updated ! count no : "
									+ result);
							MessageManager.info(this, " One record Updated ! count no : "
											+ result);
						} else {
							setMessage(" return nothing ! count no : " + result);
						}
					} else { // no to replace
						setMessage(" Canceled inserting work ");
					}

				} else { // no already key exist
					// When there is no existing key, the "insert ignore" text runs as built; a
					// result of zero still reports success here.
					int result = executeSql("insert", insertData
							.toString(), values);
					if (result >= 0) {
						setMessage(" One record inserted ! count no : "
								+ result);
						MessageManager.info(this, " One record inserted ! count no : "
								   + result);
					} else {
						setMessage(" return nothing ! count no : " + result);
					}
					System.out.println("\n" + insertData.toString());
				}
			} else { // if error occured during input
				setMessage("Input error occured. try input again!");
				MessageManager.error(this, "Input error occured. try input again!");
			}
		} else if (e.getActionCommand().equals("Update Entity")) {
			// An empty whereStatement means no query has been built. The update itself works on
			// the row picked in the result table.
			if (whereStatement.length() < 1) {
				JOptionPane.showMessageDialog(this,
						"select data to update !", "Information",
						JOptionPane.INFORMATION_MESSAGE);

			} else {
				setMessage(updateButtonName);

				StringBuffer updateData = new StringBuffer("update ");
				updateData.append(selectedDatabase + "." + TABLE_NAME);
				updateData.append(" SET ");

				// get the valuse of the selected row in the table
				int numberOfColumns = this.table.getColumnCount();
				Object valueOfCell = new Object();
				Vector values = new Vector();

				// Adds one "column=value" term per table column, taken from the selected row and
				// separated by ", " except after the last; for three columns this gives two
				// separators.
				for (int i = 0; i < numberOfColumns; i++) {
					updateData.append(this.table.getColumnName(i) + "=");
					valueOfCell = table.getValueAt(this.selectedRowInTable, i);
					// A null cell becomes SQL NULL and a string goes through parameter. Any other
					// type is written as its toString text, so a Float 12.5 becomes 12.5.
					if (valueOfCell == null) {
						updateData.append("NULL");
					} else if (valueOfCell.getClass() == String.class) {
						updateData.append(parameter(values, valueOfCell));
					} else if (valueOfCell.getClass() == Float.class) {
						updateData.append(valueOfCell.toString());
					} else {
						updateData.append(valueOfCell.toString());
					}
					if (i < numberOfColumns - 1)
						updateData.append(", ");
				}

				updateData.append(" where ");

				updateData.append("( ");
				// The row is found by the ref_ref in column 0, which makeQueryStatement always
				// selects first.
				updateData.append(" ref_ref = "
						+ parameter(values, this.table.getValueAt(this.selectedRowInTable, 0)));

				updateData.append(" )");

				Object[] options = { "Yes", "No" };
				int answer = JOptionPane.showOptionDialog(frame,
						" Do you want to update the selected data  ?",
						" Confirmation ", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[1]);
				// The update runs only after Yes (option 0).
				if (answer == 0) { // yes
					int result = executeSql("update", updateData
							.toString(), values);
					System.out.println("\n update done! : "
							+ updateData.toString());

					if (result > 0) {
						setMessage(" selected data updated ! count no : "
								+ result + ".  Click " + goTakeButtonName
								+ " to ckeck.");
					} else {
						setMessage("  nothing happened ! count no : " + result);
					}
				} else { // no
					setMessage(" Canceled updating  work ");
				}
			}
		} else if (e.getActionCommand().equals("Delete Entity")) {

			// The same precondition as update applies; the rows to delete come from the table
			// selection, not from the fields.
			if (whereStatement.length() < 1) {
				JOptionPane.showMessageDialog(this,
						"select data to delete !", "Information",
						JOptionPane.INFORMATION_MESSAGE);

			} else {
				setMessage(deleteButtonName);

				StringBuffer deleteData = new StringBuffer("delete from ");
				deleteData.append(selectedDatabase + "." + TABLE_NAME);
				deleteData.append(" where ");

				deleteData.append("( ");

				Vector values = new Vector();
				// One ref_ref test is added per selected row, joined with OR, and each key is
				// added to values in the same order.
				deleteData.append(selectedRecordToDelete(values));

				deleteData.append(" )");

				System.out.println("\n delete records"
						+ deleteData.toString());

				Object[] options = { "Yes", "No" };
				int answer = JOptionPane.showOptionDialog(frame,
						" Do you want to delete the selected data from database ?",
						" Confirmation ", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[1]);
				if (answer == 0) { // yes
					int result = executeSql("delete", deleteData
							.toString(), values);

					// A count of zero means no row matched the keys.
					if (result > 0) {
						setMessage(" selected data deleted ! count no : "
								+ result + ".  Click " + goTakeButtonName
								+ " to ckeck.");
					} else {
						setMessage(" return nothing ! count no : " + result);
					}
				} else { // no
					setMessage(" Canceled deleting  work ");
				}
			}

		} else { // Reset fields

			// Clears every text field, the From and To boxes of each range row and the origin_data
			// check boxes; the scope row is left as it is.
			reference.itemField.setText("");
			type_entity.itemField.setText("");
			sort_code_1.itemField.setText("");
			sort_code_2.itemField.setText("");
			district.itemField.setText("");
			for (int i = 0; i < origin_data.itemCheck.length; i++)
				origin_data.itemCheck[i].setSelected(false);
			origin_data.itemField.setText("");
			add_name.itemField.setText("");
			add_lin1.itemField.setText("");
			add_lin2.itemField.setText("");
			add_lin3.itemField.setText("");
			post_code.itemField.setText("");

			gis_xref.textField[0].setText("");
			gis_xref.textField[1].setText("");
			gis_yref.textField[0].setText("");
			gis_yref.textField[1].setText("");
			build_no.itemField.setText("");

			year_built.textField[0].setText("");
			year_built.textField[1].setText("");
			exposure.textField[0].setText("");
			exposure.textField[1].setText("");
			no_flr.textField[0].setText("");
			no_flr.textField[1].setText("");
			volume.textField[0].setText("");
			volume.textField[1].setText("");
			flr_area.textField[0].setText("");
			flr_area.textField[1].setText("");
			ht_vol.textField[0].setText("");
			ht_vol.textField[1].setText("");
			ht_area.textField[0].setText("");
			ht_area.textField[1].setText("");
			people.textField[0].setText("");
			people.textField[1].setText("");
			climate_site.itemField.setText("");
		}
	}

	/**
	 * Returns true when any combo item equals the name exactly, with case counting; an empty combo
	 * gives false.
	 */
	private boolean isIdentical(String one, JComboBox co) {
		for (int i = 0; i < co.getItemCount(); i++) {
			if (one.equals(co.getItemAt(i))) {
				return true;
			}
		}
		return false;
	}

	// Fills the fields from a scope that makeConditionStatement wrote: the "=" and LIKE values of a
	// column go to its field as a comma list, ">=" and "<=" to its From and To. A ref_ref of
	// reference and build_no is not split back; the condition stays shown in the message.
	private void resetFieldsFromScope(String st) {
		// The fields are cleared first because the = and LIKE values below are appended to any
		// text already in a field.
		resetButton.doClick();
		// columns and fields are index-aligned: columns[i] is the SQL name whose values go to
		// fields[i], so "no_flrs" goes to no_flr.
		String[] columns = { "ref", "build_no", "origin_data", "sort_code_1", "type_entity",
				"sort_code_2", "district", "add_name", "add_lin1", "add_lin2", "add_lin3",
				"post_code", "climate_site", "gis_xref", "gis_yref", "year_built", "exposure",
				"no_flrs", "volume", "flr_area", "ht_vol", "ht_area", "people" };
		OneRowPane[] fields = { reference, build_no, origin_data, sort_code_1, type_entity,
				sort_code_2, district, add_name, add_lin1, add_lin2, add_lin3, post_code,
				climate_site, gis_xref, gis_yref, year_built, exposure, no_flr, volume,
				flr_area, ht_vol, ht_area, people };
		// Each match is a name, an operator, then either a quoted value with backslash escapes or
		// a bare token ending at a space or ')'. For "district = 'AB' or district = 'HI' and
		// year_built >= 1900", District becomes "AB, HI" and the Year_built From box becomes 1900.
		Matcher term = Pattern.compile(
				"(\\w+)\\s*(>=|<=|=|LIKE)\\s*(?:'((?:\\\\.|[^'\\\\])*)'|([^\\s)]+))",
				Pattern.CASE_INSENSITIVE).matcher(st);
		while (term.find()) {
			// A qualified name such as building.ref matches from "ref" onward, since \w does not
			// match the dot. Names missing from columns, such as ref_ref, are skipped.
			int i = Arrays.asList(columns).indexOf(term.group(1));
			if (i < 0)
				continue;
			// Quoted values lose their escaping backslashes, so 'a\'b' becomes a'b; bare values
			// are used as found.
			String value = term.group(3) != null ? term.group(3).replaceAll("\\\\(.)", "$1")
					: term.group(4);
			// ">=" fills the From box and "<=" fills the To box. "=" and LIKE, in any case, fill
			// the field, joining repeats with ", ".
			if (term.group(2).equals(">="))
				fields[i].textField[0].setText(value);
			else if (term.group(2).equals("<="))
				fields[i].textField[1].setText(value);
			else if (fields[i].itemField.getText().length() > 0)
				fields[i].itemField.setText(fields[i].itemField.getText() + ", " + value);
			else
				fields[i].itemField.setText(value);
		}
	}

	/**
	 * Reads the scope file at urlScope into a new sfm and returns its names in file order. It
	 * returns null when reading fails, which makes setup return false.
	 */
	private String[] makeScopeList() {
		sfm = new ScopeFileManager(urlScope);
		if (!sfm.readScopeFile())
			return null;

		String[] scopeList = new String[sfm.scope_name_v.size()];
		for (int i = 0; i < sfm.scope_name_v.size(); i++) {
			scopeList[i] = new String((String) sfm.scope_name_v.get(i));
		}
		return scopeList;
	}

	/**
	 * Takes the key from column 0 of every selected row, so two selected rows give two ref_ref
	 * terms joined by OR. With no row selected, the returned text is empty.
	 */
	private String selectedRecordToDelete(Vector values) {
		int numberOfRows = table.getSelectedRowCount();
		int[] selectedRows = table.getSelectedRows();
		StringBuffer statement = new StringBuffer();

		for (int i = 0; i < numberOfRows; i++) {
			statement.append("ref_ref = ");
			statement.append(parameter(values, table.getValueAt(selectedRows[i], 0)));
			if (i < numberOfRows - 1)
				statement.append(" OR ");
		}
		return statement.toString();
	}

	/**
	 * The condition is built first because that call also refills selectedItems. A district and a
	 * year_built range give "select ref_ref, ref, add_name, district, year_built from
	 * <database>.building where( ... )".
	 */
	private String makeQueryStatement() {
		whereStatement = makeConditionStatement();
		StringBuffer queryStatement = new StringBuffer(SIZE_STRING_BUFFER);

		queryStatement.append("select ref_ref, ref, add_name");
		queryStatement.append(this.selectedItems.toString());

		queryStatement.append(" from " + selectedDatabase + "." + TABLE_NAME);
		queryStatement.append(" where(");
		queryStatement.append(whereStatement);
		queryStatement.append(" )");

		return queryStatement.toString();
	}

	/**
	 * Turns each filled field into one test joined with " and ", and adds the field's column to
	 * selectedItems so the query shows it. The reference test always comes first, so the text is
	 * never empty when the trailing " and " is cut.
	 */
	private String makeConditionStatement() {

		StringBuffer conditionStatement = new StringBuffer(SIZE_STRING_BUFFER);
		selectedItems = new StringBuffer();
		String result;

		// ref_ref
		String check_build_no = build_no.itemField.getText();

		// case of multiple values of build_no
		if (check_build_no.length() >= 1) {
			String[] seperateNo = null;
			// Each part that seperateString returns for ',' is joined to the reference text. If it
			// returns 1 and 2 for reference AB, the text is "AB1 ,AB2", which checkString turns
			// into a test on building.ref_ref.
			seperateNo = seperateString(check_build_no, ',');
			StringBuffer ref_ref = new StringBuffer();

			for (int i = 0; i < seperateNo.length; i++) {
				if (i == 0) {
					ref_ref.append(reference.itemField.getText()
							+ seperateNo[i]);
				} else {
					ref_ref.append(" ," + reference.itemField.getText()
							+ seperateNo[i]);
				}
			}

			// get the appropriate condition statement for ref_ref
			result = checkString(ref_ref.toString(), "building.ref_ref");
			if (result.length() >= 1) {
				conditionStatement.append("( " + result + " )" + " and ");
			} else { // ref_ref is not typed
				// An empty result still adds ref_ref like '%', which matches every non-null
				// ref_ref, so the statement always starts with a condition.
				conditionStatement.append("( building.ref_ref like '%' "
						+ ") and ");
			}
		} else { // when build_no is empty
			// get the appropriate condition statement for ref
			result = checkString(reference.itemField.getText(), "building.ref");
			// Without build numbers, only the ref column is tested, not ref_ref.
			if (result.length() >= 1) {
				conditionStatement.append("( " + result + " )" + " and ");
			} else { // ref is not typed
				conditionStatement.append("( building.ref_ref like '%' "
						+ ") and ");
			}
		}

		// origin_data
		result = checkString(origin_data.itemField.getText(), "origin_data");
		// Every text column follows this pattern: a non-empty checkString result becomes "( result
		// ) and " and the column joins the select list.
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", origin_data");
		}

		// sort_code_1
		result = checkString(sort_code_1.itemField.getText(), "sort_code_1");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", sort_code_1");
		}

		// type_entity
		result = checkString(type_entity.itemField.getText(), "type_entity");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", type_entity");
		}

		// sort_code_2
		result = checkString(sort_code_2.itemField.getText(), "sort_code_2");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", sort_code_2");
		}

		// district
		result = checkString(district.itemField.getText(), "district");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", district");
		}

		// add_name
		result = checkString(add_name.itemField.getText(), "add_name");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", add_name");
		}

		// ------- LOCATION

		// add_lin1
		result = checkString(add_lin1.itemField.getText(), "add_lin1");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", add_lin1");
		}
		// add_lin2
		result = checkString(add_lin2.itemField.getText(), "add_lin2");
		// if add lin2 is selected
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", add_lin2");
		}

		// add_lin3
		result = checkString(add_lin3.itemField.getText(), "add_lin3");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", add_lin3");
		}

		// post_code
		result = checkString(post_code.itemField.getText(), "post_code");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", post_code");
		}

		// gis_xref
		result = checkValue(gis_xref.textField[0].getText(),
				gis_xref.textField[1].getText(), gis_xrefFloats[0],
				gis_xrefFloats[1], "gis_xref");
		// Range rows pass From, To and the row's {min, max}. A "%" result adds the column to the
		// select list without narrowing the rows; any other non-empty result is appended as
		// returned, without extra parentheses.
		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", gis_xref");
		}

		// gis_yref
		result = checkValue(gis_yref.textField[0].getText(),
				gis_yref.textField[1].getText(), gis_yrefFloats[0],
				gis_yrefFloats[1], "gis_yref");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", gis_yref");
		}

		// ------- BUILDING

		// year_built
		result = checkValue(year_built.textField[0].getText(),
				year_built.textField[1].getText(), year_builtInts[0],
				year_builtInts[1], "year_built");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", year_built");
		}

		// exposure
		result = checkValue(exposure.textField[0].getText(),
				exposure.textField[1].getText(), exposureFloats[0],
				exposureFloats[1], "exposure");
		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", exposure");
		}

		// no_flr
		result = checkValue(no_flr.textField[0].getText(),
				no_flr.textField[1].getText(), no_flrInts[0], no_flrInts[1],
				"no_flrs");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", no_flrs");
		}

		// volume
		result = checkValue(volume.textField[0].getText(),
				volume.textField[1].getText(), volumeFloats[0],
				volumeFloats[1], "volume");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", volume");
		}

		// flr_area
		result = checkValue(flr_area.textField[0].getText(),
				flr_area.textField[1].getText(), flr_areaFloats[0],
				flr_areaFloats[1], "flr_area");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", flr_area");
		}

		// ht_vol
		result = checkValue(ht_vol.textField[0].getText(),
				ht_vol.textField[1].getText(), ht_volFloats[0],  ht_volFloats[1], "ht_vol");
		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", ht_vol");
		}

		// ht_area
		result = checkValue(ht_area.textField[0].getText(),
				ht_area.textField[1].getText(), ht_areaFloats[0],  ht_areaFloats[1], "ht_area");
		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", ht_area");
		}

		// people
		result = checkValue(people.textField[0].getText(),
				people.textField[1].getText(), peopleInts[0], peopleInts[1], "people");

		if (result.length() >= 1) {
			if (!result.equals("%"))
				conditionStatement.append(result + " and ");
			selectedItems.append(", people");
		}

		// climate_site
		result = checkString(climate_site.itemField.getText(), "climate_site");
		if (result.length() >= 1) {
			conditionStatement.append("( " + result + " )" + " and ");
			selectedItems.append(", climate_site");
		}

		// cut the last 'and '
		int lastIndex = conditionStatement.length();
		// Every test ends in " and ", which is five characters, and this removes the last one; "(
		// A ) and ( B ) and " becomes "( A ) and ( B )".
		conditionStatement.delete(lastIndex - 5, lastIndex);

		return conditionStatement.toString();
	}

	// the record's values go to values, each in place of a ? in the text returned
	private String insertRecord(Vector values) {
		StringBuffer newDataRecord = new StringBuffer(SIZE_STRING_BUFFER);
		String result;
		boolean isData = false;
		// Cleared at the start so an earlier failed save does not block this one; the empty-key
		// test at the end sets it again.
		isInputError = false;

		// rel_ref
		StringBuffer rel_ref = new StringBuffer(reference.itemField.getText());
		// The first value is the key, made of the reference text plus the build number, the same
		// concatenation the lookup in actionPerformed uses. Only this value marks the record as
		// having data.
		rel_ref.append(build_no.itemField.getText());
		result = new String(rel_ref.toString());
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
			isData = true;
		} else {
			// An empty text column is written as a literal one-space string, not NULL, so the
			// value count stays the same.
			newDataRecord.append("' ' , ");
		}

		// ref
		result = reference.itemField.getText();
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// type_entity
		result = type_entity.itemField.getText();
		// Values follow the table's column order: key, ref, type_entity, sort_code_1, sort_code_2,
		// district, origin_data, address name and lines, post_code, two GIS values, build_no,
		// eight building figures, then climate_site, 24 in all.
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// sort_code_1
		result = sort_code_1.itemField.getText();
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + ", ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// sort_code_2
		result = sort_code_2.itemField.getText();
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ', ");
		}

		// district
		result = district.itemField.getText();
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// origin_data
		result = origin_data.itemField.getText();
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// add_name
		result = checkStringInsert(add_name.itemField.getText());
		// The address name and address lines pass through checkStringInsert before being stored.
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// add_lin1
		result = checkStringInsert(add_lin1.itemField.getText());
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// add_lin2
		result = checkStringInsert(add_lin2.itemField.getText());
		// if add lin2 is selected
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// add_lin3
		result = checkStringInsert(add_lin3.itemField.getText());

		// if add lin3 is selected
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// post_code
		result = post_code.itemField.getText();
		// if post code is selected
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("' ' , ");
		}

		// gis_xref
		result = checkValueInsert(gis_xref.textField[0].getText(),
				gis_xrefFloats[0], gis_xrefFloats[1], "gis_xref");
		// Only the From box of a range row is stored. An empty result writes NULL instead of a
		// blank string.
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// gis_yref
		result = checkValueInsert(gis_yref.textField[0].getText(),
				gis_yrefFloats[0], gis_yrefFloats[1], "gis_yref");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// build_no
		result = build_no.itemField.getText();
		// build_no is stored in its own column as well as inside the key.
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// year_built
		result = checkValueInsert(year_built.textField[0].getText(), year_builtInts[0],
		 year_builtInts[1], "year_built");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// exposure
		result = checkValueInsert(exposure.textField[0].getText(),
				exposureFloats[0], exposureFloats[1], "exposure");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// no_flr
		result = checkValueInsert(no_flr.textField[0].getText(), no_flrInts[0],
				no_flrInts[1], "no_flrs");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// volume
		result = checkValueInsert(volume.textField[0].getText(),
				volumeFloats[0], volumeFloats[1], "volume");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// flr_area
		result = checkValueInsert(flr_area.textField[0].getText(),
				flr_areaFloats[0], flr_areaFloats[1], "flr_area");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// ht_vol
		result = checkValueInsert(ht_vol.textField[0].getText(),  ht_volFloats[0],
				ht_volFloats[1], "ht_vol");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// ht_area
		result = checkValueInsert(ht_area.textField[0].getText(),  ht_areaFloats[0],
				ht_areaFloats[1], "ht_area");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// people
		result = checkValueInsert(people.textField[0].getText(),  peopleInts[0],
				peopleInts[1], "people");
		if (result.length() >= 1) {
			newDataRecord.append(parameter(values, result) + " , ");
		} else {
			newDataRecord.append("NULL , ");
		}

		// climate_site
		result = climate_site.itemField.getText();
		if (result.length() >= 1) {
			// The last value has no trailing comma, which closes the list that actionPerformed
			// wraps in parentheses.
			newDataRecord.append(parameter(values, result));
		} else {
			newDataRecord.append("' '");
		}

		// Without key text, Save Entity shows an input error instead of running the insert.
		if (!isData) {
			isInputError = true;
		}

		return newDataRecord.toString();
	}

	/**
	 * Builds the General tab from the lists that initialize loaded. Each list row gets a JList and
	 * a help link made of urlOfHelpFile plus an anchor such as "#Reference".
	 */
	private JPanel createGeneralCondition() {
		JPanel generalPane = new JPanel();

		JList add_nameList = new JList(add_nameStrings);
		JList refList = new JList(refStrings);
		JList build_noList = new JList(build_noStrings);
		JList sort_code_1List = new JList(sort_code_1Strings);

		JList type_entityList = new JList(type_entityStrings);
		// The type_entity list uses MyCellRenderer, as do the district and climate_site lists.
		type_entityList.setCellRenderer(new MyCellRenderer());
		JList sort_code_2List = new JList(sort_code_2Strings);

		StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Reference");

		reference = new OneRowPane(frame, "Reference:", "images/middle.gif",
				refList, urlSection.toString());
		// On every key release the field is overwritten with the list's current selection, so the
		// chosen entry replaces the typed text.
		reference.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				reference.itemField.setText(refList.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Build_no");

		// build_no follows the same list-and-overwrite pattern as reference.
		build_no = new OneRowPane(frame, "Build__no:", "images/middle.gif",
				build_noList, urlSection.toString());
		build_no.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				build_no.itemField.setText(build_noList.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Address name");

		// The address-name list holds the distinct names from the first query of initialize.
		add_name = new OneRowPane(frame, "Add_Name:", "images/add_name.gif",
				add_nameList, urlSection.toString());
		add_name.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				add_name.itemField.setText(add_nameList.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#origin_data");

		// origin_data is built from the label and code arrays instead of a JList. Its itemCheck
		// boxes are the ones the reset branch clears.
		origin_data = new OneRowPane(frame, "Data_Source:",
				"images/middle.gif", 2, origin_dataStrings, origin_dataCode,
				urlSection.toString());

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#sort_code_1");

		// Rows with a code array receive both the display list and the matching codes.
		sort_code_1 = new OneRowPane(frame, "sort_code_1:",
				"images/middle.gif", sort_code_1List, sort_code_1Code,
				urlSection.toString());
		sort_code_1.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				sort_code_1.itemField.setText(sort_code_1List
						.getSelectedValue().toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#sort_code_2");

		sort_code_2 = new OneRowPane(frame, "sort_code_2:",
				"images/middle.gif", sort_code_2List, sort_code_2Code,
				urlSection.toString());
		sort_code_2.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				sort_code_2.itemField.setText(sort_code_2List
						.getSelectedValue().toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Type of Entity");

		// type_entity receives the "code : name" strings and the bare codes from the second query
		// of initialize.
		type_entity = new OneRowPane(frame, "Entity_Type:", "images/middle.gif",
				type_entityList, type_entityCode, urlSection.toString());
		type_entity.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				type_entity.itemField.setText(type_entityList
						.getSelectedValue().toString());
			}
		});

		// The rows stack vertically in the order they are added.
		generalPane.setLayout(new BoxLayout(generalPane, BoxLayout.Y_AXIS));

		generalPane.add(reference);
		generalPane.add(build_no);
		generalPane.add(add_name);
		generalPane.add(origin_data);
		generalPane.add(sort_code_1);
		generalPane.add(sort_code_2);
		generalPane.add(type_entity);
		return generalPane;
	}

	/**
	 * Builds the Location tab: list rows for district, address lines and post code, then two range
	 * rows for the GIS coordinates.
	 */
	private JPanel createLocationCondition() {
		JPanel locationPane = new JPanel();
		JList districtList = new JList(districtStrings);
		districtList.setCellRenderer(new MyCellRenderer());
		JList add_lin1List = new JList(add_lin1Strings);
		JList add_lin2List = new JList(add_lin2Strings);
		JList add_lin3List = new JList(add_lin3Strings);
		JList post_codeList = new JList(post_codeStrings);

		StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#District");

		// district receives the "code : name" strings and codes loaded by initialize.
		district = new OneRowPane(frame, "District:",
				"images/district.gif", districtList, districtCode,
				urlSection.toString());
		district.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				district.itemField.setText(districtList.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Address line 1");

		// The address-line lists use the fixed arrays declared on the class, not database values.
		add_lin1 = new OneRowPane(frame, "Add_lin1:", "images/middle.gif",
				add_lin1List, urlSection.toString());
		add_lin1.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				add_lin1.itemField.setText(add_lin1List.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Address line 2");

		add_lin2 = new OneRowPane(frame, "Add_lin2:", "images/middle.gif",
				add_lin2List, urlSection.toString());
		add_lin2.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				add_lin2.itemField.setText(add_lin2List.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Address line 3");

		add_lin3 = new OneRowPane(frame, "Add_lin3:", "images/middle.gif",
				add_lin3List, urlSection.toString());
		add_lin3.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				add_lin3.itemField.setText(add_lin3List.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Post code");

		// The post-code choices contain '%' as written in post_codeStrings.
		post_code = new OneRowPane(frame, "Post_code:", "images/post_cod.gif",
				post_codeList, urlSection.toString());
		post_code.itemField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				post_code.itemField.setText(post_codeList.getSelectedValue()
						.toString());
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#gis_xref");

		// The hint text is built from the range, giving "0.0-1000000.0" here.
		String comment = new String(gis_xrefFloats[0] + "-"
				+ gis_xrefFloats[1]);
		gis_xref = new OneRowPane(frame, "gis_xref:", "images/middle.gif", 6,
				comment, urlSection.toString());
		// Each box is checked against its range on every key release.
		gis_xref.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(gis_xref.textField[0], gis_xrefFloats);
			}
		});
		gis_xref.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(gis_xref.textField[1], gis_xrefFloats);
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Gis_yref");

		comment = new String(gis_yrefFloats[0] + "-" + gis_yrefFloats[1]);
		// gis_yref repeats the gis_xref pattern with its own range.
		gis_yref = new OneRowPane(frame, "gis_yref:", "images/middle.gif", 6,
				comment, urlSection.toString());
		gis_yref.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(gis_yref.textField[0], gis_yrefFloats);
			}
		});
		gis_yref.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(gis_yref.textField[1], gis_yrefFloats);
			}
		});

		locationPane.setLayout(new BoxLayout(locationPane, BoxLayout.Y_AXIS));

		locationPane.add(district);
		locationPane.add(add_lin1);
		locationPane.add(add_lin2);
		locationPane.add(add_lin3);
		locationPane.add(post_code);
		locationPane.add(gis_xref);
		locationPane.add(gis_yref);

		return locationPane;
	}

	/**
	 * Builds the Building tab: eight range rows, each with a hint from its {min, max} array and a
	 * format check on both boxes, then the climate_site list row.
	 */
	private JPanel createBuildingCondition() {

		JPanel buildingPane = new JPanel();
		JList climate_siteList = new JList(climate_siteStrings);
		climate_siteList.setCellRenderer(new MyCellRenderer());

		StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Year_built");

		// This gives "1000-2200(year)"; the suffix only labels the hint.
		String comment = new String(year_builtInts[0] + "-"
				+ year_builtInts[1] + "(year)");
		year_built = new OneRowPane(frame, "Year_built:", "images/middle.gif",
				7, comment, urlSection.toString());
		year_built.textField[0]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testIntegerFormat(year_built.textField[0],
								year_builtInts);
					}
				});
		year_built.textField[1]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testIntegerFormat(year_built.textField[1],
								year_builtInts);
					}
				});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Exposure");

		comment = new String(exposureFloats[0] + "-" + exposureFloats[1]
				+ "(%)");
		// Exposure uses a float range, so the hint reads "0.0-100.0(%)".
		exposure = new OneRowPane(frame, "Exposure :", "images/middle.gif", 7,
				comment, urlSection.toString());
		exposure.textField[0]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(exposure.textField[0], exposureFloats);
					}
				});
		exposure.textField[1]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(exposure.textField[1], exposureFloats);
					}
				});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#No_floors");

		comment = new String(no_flrInts[0] + "-" + no_flrInts[1] + "(F)");
		// no_flr is the row for the column named no_flrs in the queries.
		no_flr = new OneRowPane(frame, "No_flrs:", "images/middle.gif", 7,
				comment, urlSection.toString());
		no_flr.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testIntegerFormat(no_flr.textField[0], no_flrInts);
			}
		});
		no_flr.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testIntegerFormat(no_flr.textField[1], no_flrInts);
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Volume");

		comment = new String(volumeFloats[0] + "-" + volumeFloats[1] + "(m3)");
		// Volume, floor area and the two heated figures all use 0.0 to 10000.0 float ranges.
		volume = new OneRowPane(frame, "Volume__:", "images/middle.gif", 7,
				comment, urlSection.toString());
		volume.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(volume.textField[0], volumeFloats);
			}
		});
		volume.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(volume.textField[1], volumeFloats);
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Floor_area");

		comment = new String(flr_areaFloats[0] + "-" + flr_areaFloats[1] + "(m2)");
		flr_area = new OneRowPane(frame, "Flr_area:", "images/middle.gif", 7,
				comment, urlSection.toString());
		flr_area.textField[0]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(flr_area.textField[0], flr_areaFloats);
					}
				});
		flr_area.textField[1]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(flr_area.textField[1], flr_areaFloats);
					}
				});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Heat_vol");

		comment = new String(ht_volFloats[0]  + "-" + ht_volFloats[1] + "(m3)");
		ht_vol = new OneRowPane(frame, "Heat_vol:", "images/middle.gif", 7,
				comment, urlSection.toString());
		ht_vol.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(ht_vol.textField[0],  ht_volFloats);
			}
		});
		ht_vol.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testFloatFormat(ht_vol.textField[1],  ht_volFloats);
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#Heat_area");

		comment = new String(ht_areaFloats[0]  + "-" + ht_areaFloats[1] + "(m2)");
		ht_area = new OneRowPane(frame, "Heat_area:", "images/middle.gif", 7,
				comment, urlSection.toString());
		ht_area.textField[0]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(ht_area.textField[0],  ht_areaFloats);
					}
				});
		ht_area.textField[1]
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						testFloatFormat(ht_area.textField[1],  ht_areaFloats);
					}
				});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#People");

		comment = new String(peopleInts[0] + "-" + peopleInts[1]
				+ "(persons)");
		// People uses an integer range from 0 to 10000.
		people = new OneRowPane(frame, "People:", "images/middle.gif", 7,
				comment, urlSection.toString());
		people.textField[0].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testIntegerFormat(people.textField[0], peopleInts);
			}
		});
		people.textField[1].addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent e) {
				testIntegerFormat(people.textField[1], peopleInts);
			}
		});

		urlSection = new StringBuffer(urlOfHelpFile);
		urlSection.append("#climate_site");

		// The climate_site list uses the fixed climate_siteStrings with the same
		// overwrite-on-key-release listener.
		climate_site = new OneRowPane(frame, "climate_site:",
				"images/middle.gif", climate_siteList, urlSection.toString());
		climate_site.itemField
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyReleased(java.awt.event.KeyEvent e) {
						climate_site.itemField.setText(climate_siteList
								.getSelectedValue().toString());
					}
				});

		// GridLayout(0, 1) gives one column with as many equal-height rows as components, nine
		// here.
		buildingPane.setLayout(new GridLayout(0, 1));
		buildingPane.add(year_built);
		buildingPane.add(exposure);
		buildingPane.add(no_flr);
		buildingPane.add(volume);
		buildingPane.add(flr_area);
		buildingPane.add(ht_vol);
		buildingPane.add(ht_area);
		buildingPane.add(people);
		buildingPane.add(climate_site);
		return buildingPane;
	}

	/**
	 * Standalone launcher: builds a frame, runs setup and shows the pane. It uses the two-argument
	 * constructor, so no connection or scope URL is passed, and setup's return value is not
	 * checked.
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame("Select Data Set in ** database ");
		JButton save = new JButton(" test ");
		String selectDatabase = new String("highland");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));

		EditPaneEntity epe = new EditPaneEntity(frame, selectDatabase);

		// Set before setup because setup creates the save button from saveButtonName.
		epe.saveButtonName = new String(" save changed");
		epe.setup();

		contentPane.add(epe);

		// Closing the window ends the program.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// Delete starts disabled; the Go & Take and Preview branches enable it.
		epe.deleteButton.setEnabled(false);
		// pack sizes the frame from the preferred sizes set in setup, such as 700 by 600 for the
		// split pane.
		frame.pack();
		frame.setVisible(true);
	}


}// end of the class EditPaneEntity
