/*
 * Presents a panel for setting up and launching an ESP model run from the control values held by
 * an Mms object. The constructor copies control values into text fields and a check box, and each
 * of them writes back through setControlValues when the user presses Enter, leaves a field or
 * toggles the box. The panel is also the model of its own time table: forecast rows read and write
 * the start_time and end_time control lists, while data rows come from the variable set's start
 * and end calendars. Start saves the control file and runs the configured executable in batch
 * mode. Close saves and then either ends the JVM or closes only this window.
 */
package oui.mms.gui;

import gov.usgs.cawsc.gui.GuiUtilities;
import gov.usgs.cawsc.gui.WindowFactory;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import oui.mms.datatypes.OuiCalendar;
import oui.util.OuiHelp;
import oui.util.concurrent.CommandRunner;

/**
 * Serves as its own TableModel, so each table cell maps straight onto an mms control value or
 * calendar field and is read fresh on every getValueAt call.
 */
public class MmsEspRunGui extends JPanel implements TableModel
{
  /**
   * Set while Start's command is being evaluated and reset to null once evaluate returns or throws
   * an IOException.
   */
  CommandRunner runner = null;
  /**
   * Source of every value shown in the panel and target of every edit made in it.
   */
  Mms mms;

  /** Creates new form MmsEspRunGui */
  public MmsEspRunGui(Mms mms)
  {
    // Must run first, because it creates every widget the following lines fill in.
    initComponents();
    this.mms = mms;
    // Replaces the DefaultTableModel installed in initComponents, so the live headers come from
    // colNames (Forecast Start/End) and not the Model Start/End labels set there.
    timeTable.setModel(this);
    // JTable installs its header on its own only inside a JScrollPane viewport; here the table
    // sits straight in a BorderLayout panel, so the header must be placed above it by hand.
    timeTablePanel.add(timeTable.getTableHeader(), java.awt.BorderLayout.NORTH);
    // Overwrites the 24.0 default from initComponents with the control file's value.
    initTimeStepTextField.setText(mms.getSingleControlValue("initial_deltat"));

    setCheckBox("init_vars_from_file", varInitCheckBox);

    modelOutTextField.setText(mms.getSingleControlValue("model_output_file"));
    varInitTextBox.setText(mms.getSingleControlValue("var_init_file"));
    // setting the size will make the buttons visible
    setSize(this.getPreferredSize());
  }

  /**
   * Selects the box only when the control value is exactly the string "1"; any other value, such
   * as "0" or "true", leaves it cleared. setOnOff writes the matching "1" or "0".
   */
  private void setCheckBox(String controlString, JCheckBox cb)
  {
    if (mms.getSingleControlValue(controlString).equals("1"))
      cb.setSelected(true);
    else
      cb.setSelected(false);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    // Builds three etched sections (time, ESP options, file info) above a row of buttons; several
    // texts set here are replaced by the constructor once mms is known.
    graphingButtonGroup = new javax.swing.ButtonGroup();
    topPanel = new javax.swing.JPanel();
    timePanel = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    initTimeStepTextField = new javax.swing.JTextField();
    timeTablePanel = new javax.swing.JPanel();
    timeTable = new javax.swing.JTable();
    graphPanel = new javax.swing.JPanel();
    jLabel3 = new javax.swing.JLabel();
    jButton1 = new javax.swing.JButton();
    jButton2 = new javax.swing.JButton();
    filePanel = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    modelOutCheckBox = new javax.swing.JCheckBox();
    modelOutTextField = new javax.swing.JTextField();
    varInitCheckBox = new javax.swing.JCheckBox();
    varInitTextBox = new javax.swing.JTextField();
    buttonPanel = new javax.swing.JPanel();
    startButton = new javax.swing.JButton();
    stopButton = new javax.swing.JButton();
    closeButton = new javax.swing.JButton();
    helpButton = new javax.swing.JButton();

    timePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    jLabel1.setBackground(new java.awt.Color(153, 0, 204));
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
    jLabel1.setForeground(new java.awt.Color(255, 255, 255));
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setText("Time Info");
    jLabel1.setOpaque(true);

    jLabel2.setText("Init Timestep");

    initTimeStepTextField.setColumns(10);
    initTimeStepTextField.setText("24.0");
    // Enter and focus loss both store the field in initial_deltat, so a value is kept even when
    // the user tabs or clicks away without pressing Enter.
    initTimeStepTextField.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        initTimeStepTextFieldActionPerformed(evt);
      }
    });
    initTimeStepTextField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(java.awt.event.FocusEvent evt)
      {
        initTimeStepTextFieldFocusLost(evt);
      }
    });

    timeTablePanel.setLayout(new java.awt.BorderLayout());
    // Stays in place only until the constructor calls setModel(this); its column types, headers
    // and editable flags are not what the live table uses.
    timeTable.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { "Second", null, null, null, null, null, null }, { "Minute", null, null, null, null, null, null }, { "Hour", null, null, null, null, null, null }, { "Day", null, null, null, null, null, null }, { "Month", null, null, null, null, null, null }, { "Year", null, null, null, null, null, null } }, new String[] { "", "Init Start", "Init End", "Model Start", "Model End", "Data Start", "Data End" }) {
      Class[] types = new Class[] { java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class };
      boolean[] canEdit = new boolean[] { false, true, true, true, true, true, true };

      public Class getColumnClass(int columnIndex)
      {
        return types[columnIndex];
      }

      public boolean isCellEditable(int rowIndex, int columnIndex)
      {
        return canEdit[columnIndex];
      }
    });

    timeTable.setOpaque(false);
    timeTablePanel.add(timeTable, java.awt.BorderLayout.CENTER);

    GroupLayout timePanelLayout = new GroupLayout(timePanel);
    timePanel.setLayout(timePanelLayout);
    timePanelLayout.setHorizontalGroup(
      timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(GroupLayout.Alignment.TRAILING, timePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(initTimeStepTextField)
        .addContainerGap())
      .addComponent(timeTablePanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
    );
    timePanelLayout.setVerticalGroup(
      timePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(timePanelLayout.createSequentialGroup()
        .addComponent(jLabel1)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(timeTablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(13, 13, 13)
        .addGroup(timePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel2)
          .addComponent(initTimeStepTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    graphPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    jLabel3.setBackground(new java.awt.Color(153, 0, 204));
    jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
    jLabel3.setForeground(new java.awt.Color(255, 255, 255));
    jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel3.setText("ESP Options");
    jLabel3.setOpaque(true);

    jButton1.setText("Set ESP Variables");

    jButton2.setText("Set ESP Series");

    GroupLayout graphPanelLayout = new GroupLayout(graphPanel);
    graphPanel.setLayout(graphPanelLayout);
    graphPanelLayout.setHorizontalGroup(
      graphPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addGroup(graphPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(graphPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap(124, Short.MAX_VALUE))
    );
    graphPanelLayout.setVerticalGroup(
      graphPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(graphPanelLayout.createSequentialGroup()
        .addComponent(jLabel3)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButton1)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButton2)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    GroupLayout topPanelLayout = new GroupLayout(topPanel);
    topPanel.setLayout(topPanelLayout);
    topPanelLayout.setHorizontalGroup(
      topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(topPanelLayout.createSequentialGroup()
        .addComponent(timePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(graphPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );
    topPanelLayout.setVerticalGroup(
      topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(timePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(graphPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );

    filePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    jLabel4.setBackground(new java.awt.Color(153, 0, 204));
    jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
    jLabel4.setForeground(new java.awt.Color(255, 255, 255));
    jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel4.setText("File Info");
    jLabel4.setOpaque(true);

    // Always selected, disabled and without a listener, so nothing toggles it and it writes
    // nothing back to mms.
    modelOutCheckBox.setSelected(true);
    modelOutCheckBox.setText("Model Output:");
    modelOutCheckBox.setEnabled(false);

    modelOutTextField.setColumns(10);
    // The constructor replaces this text with model_output_file.
    modelOutTextField.setText("jTextField1");
    modelOutTextField.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(java.awt.event.FocusEvent evt)
      {
        modelOutTextFieldFocusLost(evt);
      }
    });
    modelOutTextField.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        modelOutTextFieldActionPerformed(evt);
      }
    });

    varInitCheckBox.setText("Variable Init:");
    // Each toggle stores init_vars_from_file as "1" or "0" through setOnOff.
    varInitCheckBox.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        varInitCheckBoxActionPerformed(evt);
      }
    });

    varInitTextBox.setColumns(10);
    // The constructor replaces this text with var_init_file.
    varInitTextBox.setText("jTextField1");
    varInitTextBox.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(java.awt.event.FocusEvent evt)
      {
        varInitTextBoxFocusLost(evt);
      }
    });
    varInitTextBox.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        varInitTextBoxActionPerformed(evt);
      }
    });

    GroupLayout filePanelLayout = new GroupLayout(filePanel);
    filePanel.setLayout(filePanelLayout);
    filePanelLayout.setHorizontalGroup(
      filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(filePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(modelOutCheckBox)
          .addComponent(varInitCheckBox))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(modelOutTextField)
          .addComponent(varInitTextBox))
        .addContainerGap())
      .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    filePanelLayout.setVerticalGroup(
      filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(filePanelLayout.createSequentialGroup()
        .addComponent(jLabel4)
        .addGap(9, 9, 9)
        .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(modelOutTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(modelOutCheckBox))
        .addGap(1, 1, 1)
        .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(varInitTextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(varInitCheckBox))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    startButton.setText("Start");
    startButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        startButtonActionPerformed(evt);
      }
    });

    // buttonPanel keeps JPanel's default FlowLayout, so buttons show in the order added: Start,
    // Stop, Close, Help.
    buttonPanel.add(startButton);

    stopButton.setText("Stop");
    stopButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        stopButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(stopButton);

    closeButton.setText("Close");
    closeButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        closeButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(closeButton);

    helpButton.setText("Help");
    helpButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        helpButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(helpButton);

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(filePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, 551, GroupLayout.PREFERRED_SIZE)
      .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    // Only filePanel may grow vertically; topPanel and buttonPanel stay at their preferred
    // heights.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(filePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );
  }//GEN-END:initComponents

  private void modelOutTextFieldActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_modelOutTextFieldActionPerformed
  {
    // Stores the text exactly as typed; nothing here checks that it names a file.
    mms.setControlValues("model_output_file", modelOutTextField.getText());
  }//GEN-LAST:event_modelOutTextFieldActionPerformed

  private void modelOutTextFieldFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_modelOutTextFieldFocusLost
  {
    mms.setControlValues("model_output_file", modelOutTextField.getText());
  }//GEN-LAST:event_modelOutTextFieldFocusLost

  private void varInitCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_varInitCheckBoxActionPerformed
  {
    // Reads the box after the click, so the stored flag matches the state the user now sees.
    setOnOff("init_vars_from_file", varInitCheckBox.isSelected());
  }//GEN-LAST:event_varInitCheckBoxActionPerformed

  private void varInitTextBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_varInitTextBoxActionPerformed
  {
    // Enter and focus loss both copy the typed text into var_init_file.
    mms.setControlValues("var_init_file", varInitTextBox.getText());
  }//GEN-LAST:event_varInitTextBoxActionPerformed

  private void varInitTextBoxFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_varInitTextBoxFocusLost
  {
    mms.setControlValues("var_init_file", varInitTextBox.getText());
  }//GEN-LAST:event_varInitTextBoxFocusLost

  /**
   * Encodes the flag as "1" or "0", the strings setCheckBox compares against when the panel opens.
   */
  private void setOnOff(String controlString, boolean isSet)
  {
    if (isSet)
      mms.setControlValues(controlString, "1");
    else
      mms.setControlValues(controlString, "0");
  }

  private void initTimeStepTextFieldFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_initTimeStepTextFieldFocusLost
  {
    // Same write as the Enter handler below, so leaving the field commits the timestep.
    mms.setControlValues("initial_deltat", initTimeStepTextField.getText());
  }//GEN-LAST:event_initTimeStepTextFieldFocusLost

  private void initTimeStepTextFieldActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_initTimeStepTextFieldActionPerformed
  {
    mms.setControlValues("initial_deltat", initTimeStepTextField.getText());
  }//GEN-LAST:event_initTimeStepTextFieldActionPerformed

  private void startButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_startButtonActionPerformed
  {
    // Saving first writes every value edited in this panel to the control file before the model is
    // launched with it.
    mms.saveControlFile();
    // build command line to invoke model
    String env = " -E" + mms.getControlMap().getDirectory() + File.separatorChar + "mms.env";
    String control = " -C" + mms.getControlMap().getShortFileName();
    String executable = mms.getSingleControlValue("executable_model");
    String arg = executable + " -batch" + env + control;
    // Echoes the full command line to standard output before running it.
    System.out.println("MmsSingleRunGui: executing = " + arg);
    try
    {
      runner = new CommandRunner(arg);
      // The completion dialog appears only after evaluate returns normally; an IOException skips
      // it and shows the exception message in an error dialog instead.
      runner.evaluate();
      JOptionPane.showMessageDialog(GuiUtilities.windowFor(this), "Run Completed", "Run Status", JOptionPane.INFORMATION_MESSAGE);
      runner = null;
    }
    catch (IOException e)
    {
      JOptionPane.showMessageDialog(GuiUtilities.windowFor(this), "Run Unsuccessful\n" + e.getMessage(), "Run Status", JOptionPane.ERROR_MESSAGE);
      runner = null;
    }
  }//GEN-LAST:event_startButtonActionPerformed

  private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_helpButtonActionPerformed
  {
    OuiHelp.OuiHelpFactory().showTopic("");
  }//GEN-LAST:event_helpButtonActionPerformed

  private void closeButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_closeButtonActionPerformed
  {
    // Saves before leaving so edits survive; exit may end the whole JVM.
    mms.saveControlFile();
    exit();
  }//GEN-LAST:event_closeButtonActionPerformed

  private void stopButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_stopButtonActionPerformed
  {
  }//GEN-LAST:event_stopButtonActionPerformed

  /**
   * Joins exitForm to the window that shows this panel.
   */
  public void addNotify()
  {
    // super.addNotify runs first so the panel is attached to its window hierarchy before the
    // window is looked up.
    super.addNotify();
    // Closing the window goes through exitForm, which, unlike Close, does not save the control
    // file first.
    GuiUtilities.windowFor(this).addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt)
      {
        exitForm(evt);
      }
    });
  }

  /** Exit the Application */
  private void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
  {
    exit();
  }//GEN-LAST:event_exitForm

  private void exit()
  {
    // When isTopLevel is true the whole JVM stops with status 0; otherwise only this panel's
    // window is closed and the rest of the program keeps running.
    if (mms.isTopLevel())
    {
      System.exit(0);
    }
    else
    {
      WindowFactory.instance().closeWindow(this);
    }

  }

  /** Shows the run panel for the control file that args[0] names. */
  public static void main(String[] args) throws IOException
  {
    // args[0] is required; running without an argument throws ArrayIndexOutOfBoundsException
    // before any window appears.
    WindowFactory.displayInFrame(new MmsEspRunGui(new Mms(args[0], true)), "ESP Run");
  }

  /**
   * Header labels for the live table; their order fixes the column indices that getValueAt,
   * setValueAt and isCellEditable test.
   */
  private String colNames[] = { "", "Init Start", "Init End", "Forecast Start", "Forecast End", "Data Start", "Data End" };
  /**
   * Rows run from finest to coarsest unit, the reverse of the start_time and end_time control
   * lists, hence the 5 - rowIndex mapping.
   */
  private String rowNames[] = { "Second", "Minute", "Hour", "Day", "Month", "Year" };

  /**
   * Listeners are not stored, so this model never fires change events; the table shows new values
   * only when it repaints and calls getValueAt again.
   */
  public void addTableModelListener(TableModelListener l)
  {
  }

  public int getColumnCount()
  {
    return colNames.length;
  }

  public String getColumnName(int columnIndex)
  {
    return colNames[columnIndex];
  }

  /**
   * Six rows cap rowIndex at 5, which keeps 5 - rowIndex within the six time fields.
   */
  public int getRowCount()
  {
    return rowNames.length;
  }

  public void removeTableModelListener(TableModelListener l)
  {
  }

  /**
   * Declaring Integer for every column but the first makes JTable use its numeric renderer and an
   * editor that turns typed text into an Integer before setValueAt is called.
   */
  public Class getColumnClass(int columnIndex)
  {
    if (columnIndex == 0)
      return String.class;
    return Integer.class;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Only the forecast columns are written by setValueAt, so only they accept edits.
    if (columnIndex != 3 && columnIndex != 4)
      return false;
    return true;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Column 0 gives the unit name. Columns 3 and 4 return element 5 - rowIndex of the start_time
    // or end_time list, so the Hour row (2) shows element 3. Columns 5 and 6 take fields from the
    // variable set's start or end calendar.
    if (columnIndex == 0)
      return rowNames[rowIndex];
    else if (columnIndex == 3)
    {
      // forecast start
      return new Integer(mms.getControlValues("start_time").get(5 - rowIndex));
    }
    else if (columnIndex == 4)
    {
      // forecast end
      return new Integer(mms.getControlValues("end_time").get(5 - rowIndex));
    }
    else if (columnIndex == 5)
    {
      // Fetched on every call, so this column follows any change to the variable set.
      OuiCalendar dataStart = mms.getVariableSet().getStart();
      // Calendar.MONTH counts from 0, so the Month row adds one and shows January as 1. Row 5, and
      // any row past it, falls to the final branch and returns the year.
      if (rowIndex == 0)
        return new Integer(dataStart.get(Calendar.SECOND));
      else if (rowIndex == 1)
        return new Integer(dataStart.get(Calendar.MINUTE));
      else if (rowIndex == 2)
        return new Integer(dataStart.get(Calendar.HOUR_OF_DAY));
      else if (rowIndex == 3)
        return new Integer(dataStart.get(Calendar.DAY_OF_MONTH));
      else if (rowIndex == 4)
        return new Integer(dataStart.get(Calendar.MONTH) + 1);
      else
        return new Integer(dataStart.get(Calendar.YEAR));
    }
    else if (columnIndex == 6)
    {
      // Same row-to-field mapping as the Data Start column, applied to the end calendar.
      OuiCalendar dataEnd = mms.getVariableSet().getEnd();
      if (rowIndex == 0)
        return new Integer(dataEnd.get(Calendar.SECOND));
      else if (rowIndex == 1)
        return new Integer(dataEnd.get(Calendar.MINUTE));
      else if (rowIndex == 2)
        return new Integer(dataEnd.get(Calendar.HOUR_OF_DAY));
      else if (rowIndex == 3)
        return new Integer(dataEnd.get(Calendar.DAY_OF_MONTH));
      else if (rowIndex == 4)
        return new Integer(dataEnd.get(Calendar.MONTH) + 1);
      else
        return new Integer(dataEnd.get(Calendar.YEAR));
    }
    // Reached for Init Start and Init End (columns 1 and 2), which no branch above handles.
    return new Integer(-999);
  }

  /**
   * aValue arrives as the Integer built by the table's editor; toString turns it back into the
   * digit string stored in the control list.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // Uses the same 5 - rowIndex mapping as getValueAt, so row 5 (Year) writes element 0. Only
    // columns 3 and 4 (Forecast Start/End) are written; values set on any other column are dropped.
    if (columnIndex == 3)
      mms.setControlValues("start_time", 5 - rowIndex, aValue.toString());
    else if (columnIndex == 4)
      mms.setControlValues("end_time", 5 - rowIndex, aValue.toString());
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JPanel buttonPanel;
  private javax.swing.JButton closeButton;
  private javax.swing.JPanel filePanel;
  private javax.swing.JPanel graphPanel;
  private javax.swing.ButtonGroup graphingButtonGroup;
  private javax.swing.JButton helpButton;
  private javax.swing.JTextField initTimeStepTextField;
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton2;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  /**
   * Stays selected and disabled; nothing in the panel reads its state.
   */
  private javax.swing.JCheckBox modelOutCheckBox;
  private javax.swing.JTextField modelOutTextField;
  private javax.swing.JButton startButton;
  private javax.swing.JButton stopButton;
  private javax.swing.JPanel timePanel;
  /**
   * Shown without a scroll pane, with its header added to timeTablePanel by the constructor.
   */
  private javax.swing.JTable timeTable;
  private javax.swing.JPanel timeTablePanel;
  private javax.swing.JPanel topPanel;
  /**
   * Its state mirrors init_vars_from_file: set from it on open and written back as "1" or "0" on
   * each toggle.
   */
  private javax.swing.JCheckBox varInitCheckBox;
  private javax.swing.JTextField varInitTextBox;
  // End of variables declaration//GEN-END:variables

}
