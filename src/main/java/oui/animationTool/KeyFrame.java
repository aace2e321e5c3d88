/*
 * Shows a color key for the animation map as a one-column stack of ten cells, top bin down to
 * bottom bin, whose end cells are editable fields for max and min. Each edit reparses the number,
 * keeps min below max, rebuilds a ColorRange and repaints every cell. It then passes the new range
 * to the owning AnimationToolGui so the map is recolored. When the window holding the key closes,
 * the owner's Show Key checkbox is unticked, and with a null owner the key only displays.
 */
package oui.animationTool;

import gov.usgs.cawsc.gui.GuiUtilities;

import java.awt.Color;

public class KeyFrame extends javax.swing.JPanel {

   private final int numBins;
   /**
    * min and max change through the two edit fields, while numBins stays as given.
    */
   private double min;
   private double max;
   /**
    * Replaced on every setColors call; the owner receives this same object.
    */
   private ColorRange cr;
   private final AnimationToolGui atg;

   public KeyFrame(int numBins, double min, double max, AnimationToolGui atg) {
      this.numBins = numBins;
      this.min = min;
      this.max = max;
      this.atg = atg;

      initComponents();
      setColors();
   }

   /**
    * Rebuilds the range from the current min and max and paints the cells top-down from bin 9 to
    * bin 0, so the top field gets the highest bin and the bottom field the lowest. Both arrays
    * must hold at least ten entries whatever numBins is.
    */
   private void setColors() {
      cr = new ColorRange(numBins, min, max);
      Color[] colors = cr.getBinColors();
      String[] strings = cr.getBinStrings();
      int i = 9;
      
      maxTextField.setBackground(colors[i]);
      maxTextField.setText(strings[i--]);

      jLabel1.setBackground(colors[i]);
      jLabel1.setText(strings[i--]);

      jLabel2.setBackground(colors[i]);
      jLabel2.setText(strings[i--]);

      jLabel3.setBackground(colors[i]);
      jLabel3.setText(strings[i--]);

      jLabel4.setBackground(colors[i]);
      jLabel4.setText(strings[i--]);

      jLabel5.setBackground(colors[i]);
      jLabel5.setText(strings[i--]);

      jLabel6.setBackground(colors[i]);
      jLabel6.setText(strings[i--]);

      jLabel7.setBackground(colors[i]);
      jLabel7.setText(strings[i--]);

      jLabel8.setBackground(colors[i]);
      jLabel8.setText(strings[i--]);

      minTextField.setBackground(colors[i]);
      minTextField.setText(strings[i--]);
      // The constructor runs this too, so merely opening a key resets the owner's map coloring to
      // this range.
      if (atg != null){
         atg.keyChanged(cr);
      }
   }

    /**
     * Ten rows in a single-column GridLayout, added top to bottom in display order. The
     * placeholder colors and texts set here are overwritten by setColors, and the middle labels
     * are made opaque so their background color is painted.
     */
    private void initComponents() {
        maxTextField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        minTextField = new javax.swing.JTextField();

        setLayout(new java.awt.GridLayout(10, 1));

        maxTextField.setBackground(new java.awt.Color(255, 0, 0));
        maxTextField.setText("1.0");
        maxTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                maxTextFieldActionPerformed(evt);
            }
        });
        add(maxTextField);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("jLabel1");
        jLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel1.setOpaque(true);
        add(jLabel1);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("jLabel2");
        jLabel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel2.setOpaque(true);
        add(jLabel2);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("jLabel3");
        jLabel3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel3.setOpaque(true);
        add(jLabel3);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("jLabel4");
        jLabel4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel4.setOpaque(true);
        add(jLabel4);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("jLabel5");
        jLabel5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel5.setOpaque(true);
        add(jLabel5);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("jLabel6");
        jLabel6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel6.setOpaque(true);
        add(jLabel6);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("jLabel7");
        jLabel7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel7.setOpaque(true);
        add(jLabel7);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("jLabel8");
        jLabel8.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel8.setOpaque(true);
        add(jLabel8);

        minTextField.setBackground(new java.awt.Color(0, 255, 255));
        minTextField.setText("0.0");
        minTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                minTextFieldActionPerformed(evt);
            }
        });
        add(minTextField);
    }

   /**
    * Unparseable text gives NaN, which fails newMax > min, so max keeps its value. setColors still
    * runs and resets the field to the current top bin string.
    */
   private void maxTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
      double newMax = parseNumber(maxTextField.getText());
      if (newMax != Double.NaN && newMax > min){
         max = newMax;
      }
      setColors();
   }

   /**
    * Mirrors the max handler: a new min is kept only if it is below max, and setColors then
    * rewrites this field with the bottom bin string.
    */
   private void minTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
      double newMin = parseNumber(minTextField.getText());
      if (newMin != Double.NaN && newMin < max){
         min = newMin;
      }
      setColors();
   }

   /**
    * Joins formWindowClosed to the window that shows this key.
    */
   public void addNotify() {
      super.addNotify();
      GuiUtilities.windowFor(this).addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosed(java.awt.event.WindowEvent evt) {
            formWindowClosed(evt);
         }
      });
   }

   /**
    * Only a closed window unticks the owner's box; a key merely hidden by other means leaves it
    * ticked.
    */
   private void formWindowClosed(java.awt.event.WindowEvent evt) {
      if (atg != null){
         atg.setShowKeyBoxSelection(false);
      }
   }

   /**
    * Parses the text after the first '>' if present, otherwise after the first '<', otherwise the
    * whole text, trimmed. For example "< 2.5" gives 2.5 and "1 > 3" gives 3. Any parse failure is
    * printed and yields NaN.
    */
   private double parseNumber(String text){
      String newText = null;
      int index = text.indexOf('<');
      if (index > -1){
         newText = text.substring(index+1);
      }
      index = text.indexOf('>');
      if (index > -1){
         newText = text.substring(index+1);
      }
      if (newText == null){
         newText = text;
      }
      double ret = Double.NaN;
      try{
         ret = Double.parseDouble(newText.trim());
      }catch(Exception e){
         System.out.println(e.toString());
      }
      return ret;
   }
   
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel5;
   private javax.swing.JLabel jLabel6;
   private javax.swing.JLabel jLabel7;
   private javax.swing.JLabel jLabel8;
   private javax.swing.JTextField maxTextField;
   private javax.swing.JTextField minTextField;
}
