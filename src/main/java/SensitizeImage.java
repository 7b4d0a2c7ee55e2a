/*
 * Shows an image on a panel and treats named polygonal areas of it as selectable regions. Callers
 * fill nameOfArea with the area names and xp and yp with matching vertex arrays, then call
 * setupPolygons; until then polygon is null and the mouse handlers find no areas. Mouse moves and
 * clicks test the pointer against each polygon and report the hit area's name in the label above
 * the image. setup places the panel, the label and a button row in a frame of their own.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SensitizeImage extends   JPanel implements MouseListener, MouseMotionListener, ActionListener {
  JFrame f;
  Container contentPane;
  JLabel label=new JLabel();
  String title= new String();
  /**
   * Forward shows nextImage and keeps the current image in previousImage; Back shows previousImage
   * again.
   */
  Image image;
  Image nextImage;
  Image previousImage;
  String[] nameOfArea;
  /**
   * xp[i] and yp[i] hold the x and y vertices of area i, in the same order as nameOfArea.
   */
  int[][] xp;
  int[][] yp;
  public Polygon[] polygon=null;
  private int lastx, lasty;
  /**
   * Name of the area last hit; mouseClicked resets it to an empty string before testing, while
   * nothing here sets isSelected back to false.
   */
  String selected;
  boolean isSelected=false;
  JPanel buttonPane= new JPanel();
  JButton forwardButton= new JButton("Forward");
  JButton backButton= new JButton("Back");
  JButton zoomInButton= new JButton("Zoom in");
  JButton closeButton= new JButton("Close");
  JButton zoomOutButton= new JButton("Zoom out");
  
  public SensitizeImage() {
    addMouseListener(this);
    addMouseMotionListener(this);
  }
    
  public SensitizeImage(Image im) {
    image=im;
    addMouseListener(this);
    addMouseMotionListener(this);
  }
  
  public SensitizeImage(String t, Image im) {
    title=t;
    image=im;
    addMouseListener(this);
    addMouseMotionListener(this);
  }
  
  public void setup() {
    f=new JFrame(title);
    closeButton.addActionListener(this);
    zoomInButton.addActionListener(this);
    zoomOutButton.addActionListener(this);
    backButton.addActionListener(this);
    forwardButton.addActionListener(this);
    buttonPane.setLayout(new GridLayout(1,0));
    buttonPane.add(zoomInButton);
    buttonPane.add(zoomOutButton);
    buttonPane.add(backButton);
    buttonPane.add(forwardButton);
    buttonPane.add(closeButton);
    contentPane=f.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(this,"Center");
    contentPane.add(label,"North");
    contentPane.add(buttonPane,"South");
    f.setSize(new Dimension(500,500));
    zoomInButton.setEnabled(false);
    zoomOutButton.setEnabled(false);
    backButton.setEnabled(false);
    // After the frame is shown, the loop below spins on the calling thread while getWidth(null)
    // returns -1, which it does until the image size is known; the frame is then sized to the
    // image plus a margin.
    f.setVisible(true);
    // wait until the image size is known
    while (image.getWidth(null)<0) { }
      f.setSize(new Dimension(image.getWidth(null)+10,image.getHeight(null)+60)); 
     
      
      System.out.println(String.valueOf(new StringBuffer(" image x, y ").append(image.getWidth(null)).append(" ").append(image.getHeight(null))));
    f.setVisible(true);
  }
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Close")) {
      f.setVisible(false);
      contentPane.setVisible(false);
    }
    else if (e.getActionCommand().equals("Back")) {
      // Back and Forward each disable themselves and enable the other, so only one step is
      // possible in each direction.
      backButton.setEnabled(false);
      forwardButton.setEnabled(true);
      image=previousImage;
      repaint();
    }
    else if (e.getActionCommand().equals("Forward")) {
      forwardButton.setEnabled(false);
      backButton.setEnabled(true);
      previousImage=image;
      image=nextImage;
      repaint();
    }
    else if (e.getActionCommand().equals("Zoom in")) {
    }
    else if (e.getActionCommand().equals("Zoom out")) {
    }
 
  }  // end actionPerformed  
  
  
     // setup the polygons to sensitize area on the image
  public void setupPolygons() {
    polygon=new Polygon[nameOfArea.length];
    for(int i=0; i < nameOfArea.length; i++) {
      // The vertex count comes from xp[i], so each yp[i] must be at least as long; nameOfArea's
      // length fixes how many polygons are built.
      polygon[i]=new Polygon(xp[i], yp[i], xp[i].length);
    }
  }
  // show the image
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.drawImage( image, 0,0, this);
  }
  
  /**
   * Overrides the Component method of the same name: it returns the coordinates stored by the last
   * click, move or mouseEnterd call, not a live pointer query.
   */
  public Point getMousePosition() {
    Point p= new Point(lastx, lasty);
    return p;
  }

  public String getSelected(){
    return selected;
  }
  
  public void setTitle(String t) {
    title=new String(t);
  }
  public void mouseClicked(MouseEvent evt) {
    lastx=evt.getX();
    lasty=evt.getY();
    selected="";

    if (polygon != null) {
      // The loop does not stop at a hit, so when areas overlap, the last matching area is
      // selected.
      for (int i=0; i<polygon.length; i++) {
        if (polygon[i].contains(lastx, lasty)) {
          selected=nameOfArea[i];
          isSelected=true;
          label.setText(String.valueOf(selected).concat(" has been selected "));
        }
      } 
    }
  }  // end click

  /**
   * This name differs from the MouseListener callback mouseEntered, so AWT never calls it; it runs
   * only when invoked directly. Each polygon sets the cursor in turn, so the last one tested
   * decides which cursor stays.
   */
  public void mouseEnterd(MouseEvent evt) {
    lastx=evt.getX();
    lasty=evt.getY();
    if (polygon != null) {
      for (int i=0; i<polygon.length; i++) {
        if (polygon[i].contains(lastx, lasty)) {
          setCursor(
          new Cursor(Cursor.HAND_CURSOR));
          selected=nameOfArea[i];
          isSelected=true;
          label.setText(String.valueOf(selected).concat(" has been selected ")); 
        }
        else {
          setCursor(
          new Cursor(Cursor.DEFAULT_CURSOR)); }  
      }
    }
  }
  
  public void mousePressed(MouseEvent evt) {
  }
  public void mouseReleased(MouseEvent evt) {
  }
  public void mouseEntered(MouseEvent evt) {
  }
  public void mouseExited(MouseEvent evt) {
  }
  public void mouseDragged(MouseEvent evt) {
  }
  
  public void mouseMoved(MouseEvent evt) {
    lastx=evt.getX();
    lasty=evt.getY();
    if (polygon != null) {
      // Unlike mouseClicked, the first matching area wins and the method returns; the bound
      // nameOfArea.length equals polygon.length after setupPolygons.
      for (int i=0; i<nameOfArea.length; i++)  {
        if (polygon[i].contains(lastx, lasty)) {
          selected=nameOfArea[i];
          isSelected=true;
          label.setText(String.valueOf(
                 new StringBuffer("x: ").append(lastx).
                        append("  y: ").append(lasty).append("  Database of ").append(selected))); 
          return; 
        } // end if
        else {
          // Without a hit, the label shows only the coordinates; it is rewritten for each area
          // tested.
          label.setText(String.valueOf(
                new StringBuffer("x: ").append(lastx).
                      append("  y: ").append(lasty))); 
        }
      }  // for loop
    }  // if
  } // end  mouseMoved  

  public void setImage(Image im) {
    image=im;
  }

  /**
   * Runs with no image and no areas, so the mouse handlers find no hit and the label stays blank;
   * closing hides the window without ending the program.
   */
  public static void main(String[] args) {
    SensitizeImage si = new SensitizeImage();
    JLabel l= si.label;
    JFrame f = new JFrame("Select DataBase");
    f.addWindowListener(new WindowAdapter(){
           public void windowClosing(WindowEvent e)
              { f.setVisible(false); }
        });
     f.getContentPane().add(si,"Center");
     f.getContentPane().add(l,"North");
     f.setSize(new Dimension(400,400));
     f.setVisible(true);
  }
}
