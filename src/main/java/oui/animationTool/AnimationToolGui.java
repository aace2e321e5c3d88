/*
 * Animates one variable of a space-time series on a GIS map. A date slider picks the time step,
 * and each settled slider position recolors every map feature by binning its value with a
 * ColorRange. The constructor selects step 0 and the display variable and takes that variable's
 * min and max for the range. It then builds the widgets, configures the slider and syncs the date
 * label. A Show Key checkbox opens a KeyFrame, which edits the range and hands a new ColorRange
 * back through keyChanged; closing that window unticks the box through setShowKeyBoxSelection.
 */
package oui.animationTool;

import gov.usgs.cawsc.gui.WindowFactory;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.omscentral.gis.model.AttributeModel;
import org.omscentral.gis.model.VectorTheme;
import org.omscentral.gis.ui.panel.AbstractVectorThemeColorModel;
import org.omscentral.gis.ui.panel.GISPanel;

import oui.gui.OuiGui;
import oui.mms.datatypes.SpaceTimeSeriesData;

public class AnimationToolGui extends JPanel {
   
   private DateFormat date_format = DateFormat.getDateInstance(DateFormat.MEDIUM);
   private GregorianCalendar slider_time = new GregorianCalendar();
   private ColorRange colorRange = null;
   private final SpaceTimeSeriesData tsd;
   private final GISPanel gisPanel;
   private final VectorTheme theme;
   private final String idAttributeName;
   private int numBins;
   private double min;
   private double max;
   public AnimationToolGui(SpaceTimeSeriesData tsd, GISPanel gisPanel, VectorTheme theme, String idAttributeName,
         String dispVarName, int numBins) {
      this.tsd = tsd;
      this.gisPanel = gisPanel;
      this.theme = theme;
      this.idAttributeName = idAttributeName;
      this.numBins = numBins;
      // The variable index must be set before getCurrentData and the min/max calls, since those
      // read the selected variable; the widgets must exist before setSliders and setTimeWidgets
      // touch them.
      tsd.setTimeStep(0);
      tsd.setVariableIndex(tsd.getVariableIndex(dispVarName));
      // Keeps the step 0 data so keyChanged can recolor the map before the slider has ever moved.
      currentVals = tsd.getCurrentData();

      min = tsd.getVariableMinValue();
      max = tsd.getVariableMaxValue();

      // The range spans the whole series of the variable, not just one step, so colors stay
      // comparable across dates.
      colorRange = new ColorRange(numBins, min, max);
      initComponents();
      setSliders();
      setTimeWidgets(tsd);
   }

    /**
     * Lays the slider out stretching on the left, with the date field and checkbox stacked in a
     * right column. The tick spacing and placeholder date set here are replaced by setSliders and
     * setTimeWidgets.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        dateSlider = new javax.swing.JSlider();
        dateTextField = new javax.swing.JTextField();
        showKeyBox = new javax.swing.JCheckBox();

        dateSlider.setMajorTickSpacing(25);
        dateSlider.setMinorTickSpacing(10);
        dateSlider.setPaintLabels(true);
        dateSlider.setPaintTicks(true);
        dateSlider.setBorder(javax.swing.BorderFactory.createTitledBorder("Map Date"));

        dateTextField.setText("Jan 1, 1900");
        dateTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dateTextFieldActionPerformed(evt);
            }
        });

        showKeyBox.setText("Show Key");
        showKeyBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showKeyBoxActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(dateSlider, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(dateTextField)
                    .addComponent(showKeyBox, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(dateSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(showKeyBox))
                    .addComponent(dateTextField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

   private void setDateLabel(String val){
      dateTextField.setText(val);
   }
   
   private void exitForm(java.awt.event.WindowEvent evt) {
      
   }

   private void dateTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
   }
   private KeyFrame kf = null;
   /**
    * Each tick builds a new KeyFrame, whose constructor at once sends its ColorRange back through
    * keyChanged and so recolors the map; unticking closes the frame opened most recently.
    */
   private void showKeyBoxActionPerformed(java.awt.event.ActionEvent evt) {
      if (showKeyBox.isSelected()){
         kf = new KeyFrame(numBins, min, max, this);
         WindowFactory.displayInFrame(kf, "");
      }else if (kf != null){
         WindowFactory.instance().closeWindow(kf);
      }
   }

   /**
    * The constructor calls this, and being final it cannot be overridden while the object is still
    * being built.
    */
   public final void setTimeWidgets(SpaceTimeSeriesData tsd) {

      setDateLabel(date_format.format(tsd.getCurrentTime().getTime()));
      // The slider is 1-based, so step 0 maps to value 1. At construction the slider already sits
      // at 1, so no change event fires and the map is not recolored here.
      dateSlider.setValue(tsd.getTimeStep() + 1);
   }

   /**
    * Slider values are 1-based: value v is time step v-1 and date start + (v-1) days, so dates
    * assume one step per day. With 365 steps, labels sit at 1 (start date), 182 (start + 181 days)
    * and 365 (end date).
    */
   private void setSliders() {

      int timeCount = tsd.getTimeCount();
      dateSlider.setMaximum(timeCount);
      dateSlider.setMinimum(1);
      dateSlider.setValue(1);
      dateSlider.setMinorTickSpacing(15);
      dateSlider.setMajorTickSpacing(30);
      
      Hashtable<Integer, JLabel> labeltable = new Hashtable<>();
      labeltable.put(new Integer(1), new JLabel(date_format.format(tsd.getStartTime().getTime())));
      slider_time.setTime(tsd.getStartTime().getTime());
      slider_time.add(GregorianCalendar.DAY_OF_MONTH, tsd.getTimeCount() / 2 - 1);
      labeltable.put(new Integer(tsd.getTimeCount() / 2), new JLabel(date_format.format(slider_time.getTime())));
      labeltable.put(new Integer(tsd.getTimeCount()), new JLabel(date_format.format(tsd.getEndTime().getTime())));
      dateSlider.setLabelTable(labeltable);
      
      dateSlider.setPaintLabels(true);
      dateSlider.setPaintTicks(true);
     
      // The date label follows every drag position, but the time step changes and the map is
      // recolored only once the value stops adjusting, so intermediate positions cause no redraw.
      dateSlider.addChangeListener(new ChangeListener() {

         public void stateChanged(ChangeEvent e) {


            JSlider tempSlider = (JSlider) e.getSource();
            
            slider_time.setTime(tsd.getStartTime().getTime());
            slider_time.add(GregorianCalendar.DAY_OF_MONTH, tempSlider.getValue() - 1);
            setDateLabel(date_format.format(slider_time.getTime()));

            if (!tempSlider.getValueIsAdjusting()) {
               tsd.setTimeStep(tempSlider.getValue() - 1);
               setMapData(tsd.getCurrentData());
            }
         }
      });
 
   }
   /**
    * vcm and hruMapping are built on the first setMapData call and then reused; currentVals keeps
    * the values last drawn so a new key can recolor them without reading the series again.
    */
   private AbstractVectorThemeColorModel vcm=null;
   private int[] hruMapping=null;
   private double[] currentVals = null;
   /**
    * Colors each theme feature by looking up its value through hruMapping and the current
    * ColorRange, then repaints the GIS panel.
    */
   private void setMapData(double[] vals){
      currentVals = vals;
      if (vcm == null){
         vcm = OuiGui.getOuiGisPanel().getColorModel(theme);
         AttributeModel mod = theme.getAttributeModel();
         // The attribute named idAttributeName must exist in the theme's attribute model and hold
         // integer text.
         int idAttributeIndex = -1;
         for (int i=0; i< mod.getAttributeCount(); i++){
            if (mod.getAttributeName(i).equals(idAttributeName)){
               idAttributeIndex = i;
               break;
            }
         }

         // hruMapping[i] is the index into vals for record i: the ID is parsed and made 0-based,
         // so a record whose ID reads "5" takes vals[4]; vals must be long enough for the largest
         // ID.
         hruMapping = new int[mod.getRecordCount()];
         for (int i=0; i< mod.getRecordCount(); i++){
            hruMapping[i] = Integer.parseInt(mod.getAttribute(i, idAttributeIndex).toString())-1;
         }
      }
      // Feature i is taken to match attribute record i, so the feature count must not exceed the
      // record count used to build hruMapping.
      for (int i=0; i<theme.getFeatureCount(); i++){
            vcm.setFillPaint(colorRange.getColorForValue(vals[hruMapping[i]]), i);
      }    
      OuiGui.getOuiGisPanel().tVrepaint();
   }

   /**
    * Called by KeyFrame with a range rebuilt from its edited min and max; it redraws the data
    * already shown and leaves the time step unchanged.
    */
   void keyChanged(ColorRange cr) {
      colorRange = cr;
      setMapData(currentVals);
   }

   /**
    * Lets KeyFrame untick the box when its window is closed directly, keeping the checkbox in step
    * with the visible key.
    */
   void setShowKeyBoxSelection(boolean b) {
      showKeyBox.setSelected(b);
   }

   private javax.swing.JSlider dateSlider;
   private javax.swing.JTextField dateTextField;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JCheckBox showKeyBox;
}
