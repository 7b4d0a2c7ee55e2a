/*
 * Static helpers that show a modal Swing file chooser and return what the user picked, plus two
 * counters that hand out sequential temporary names. Each chooser method builds a new
 * JFileChooser, opening it at workDirectory when one is given, limits what may be picked and shows
 * it over parent. It returns null on cancel or when the pick fails that method's check, showing a
 * warning or error dialog where the check applies. The output-file method also asks before reusing
 * an existing file and deletes it if the user agrees. The two counters are the only shared state.
 */
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class FileNameDialog 
{
  /**
   * Counts the names issued by getTempFileName; being static, the numbering continues across all
   * calls for as long as the class is loaded.
   */
  private static int fileNum = 0;
  /**
   * Separate counter for getTempImgFileName, so the two name series advance independently of each
   * other.
   */
  private static int imgFileNum = 0;

  public static String getTempFileName ()
  {
    String tmpFileName;

    // No dot is inserted: the first call yields "t0tmp", the second "t1tmp".
    tmpFileName = "t" + String.valueOf(fileNum) + "tmp";
    fileNum++;

    return tmpFileName;
  }

  public static String getTempImgFileName ()
  {
    String tmpFileName;

    // Same scheme as getTempFileName, giving "t0png", then "t1png".
    tmpFileName = "t" + String.valueOf(imgFileNum) + "png";
    imgFileNum++;

    return tmpFileName;
  }

  /**
   * Allows several plain files to be picked; returns the chosen array, or null on cancel.
   */
  public static File[] getInputFileNames(String approveButtonText,
                                         File workDirectory,
                                         JFrame parent)
  {
    JFileChooser fileChooser = null;
    File[] selectedFiles = null;

    if (workDirectory != null)
    {
      fileChooser = new JFileChooser(workDirectory);
    }
    else
    {
      fileChooser = new JFileChooser();
    }

    fileChooser.setApproveButtonText(approveButtonText);
    fileChooser.setMultiSelectionEnabled(true);
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

    if (fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
    {
      // Approving with nothing picked shows a warning and leaves the result null, so callers get
      // the same null as on cancel.
      if (fileChooser.getSelectedFiles().length > 0)
      {
        selectedFiles = fileChooser.getSelectedFiles();
      }
      else
      {
        JOptionPane.showMessageDialog(parent,
                                      "No file selected",
                                      "Warning",
                                      JOptionPane.WARNING_MESSAGE);
      }
    }
    return selectedFiles;
  } //getInputFileNames

  public static File getInputFileName(String approveButtonText,
                                      File workDirectory,
                                      JFrame parent)
  {
    JFileChooser fileChooser = null;
    File selectedFile = null;

    if (workDirectory != null)
    {
      fileChooser = new JFileChooser(workDirectory);
    }
    else
    {
      fileChooser = new JFileChooser();
    }

    fileChooser.setApproveButtonText(approveButtonText);
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

    if (fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
    {
        // A typed name that does not exist is refused with an error dialog, and null is returned.
        if ((fileChooser.getSelectedFile()).exists() == true)
        {
          selectedFile = fileChooser.getSelectedFile();
          System.out.println("Selected file : " + selectedFile.toString());
        }
        else
        {
          JOptionPane.showMessageDialog(parent,
                                        "Specified input file doesn't exists",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
        }
    }

    return selectedFile;
  } //getInputFileName

  /**
   * Uses a save dialog and returns a path the caller can write to, or null.
   */
  public static File getOutputFileName(String approveButtonText,
                                       File workDirectory,
                                       JFrame parent)
  {
    JFileChooser fileChooser = null;
    File selectedFile = null;

    if (workDirectory != null)
    {
      fileChooser = new JFileChooser(workDirectory);
    }
    else
    {
      fileChooser = new JFileChooser();
    }

    fileChooser.setApproveButtonText(approveButtonText);
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

    if (fileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION)
    {
      // A new name is returned at once; an existing one needs Yes in the confirm dialog, otherwise
      // null is returned.
      if ((fileChooser.getSelectedFile()).exists() == false)
      {
        selectedFile = fileChooser.getSelectedFile();
        System.out.println("Selected file : " + selectedFile.toString());
      }
      else
      {
        if (JOptionPane.showConfirmDialog(parent,
                                          "Specified output file already exists, overwrite?",
                                          "Confirm",
                                          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
          selectedFile = fileChooser.getSelectedFile();

          // Removes the old file so the caller receives the chosen path without its earlier
          // contents.
          selectedFile.delete();
        }
      }
    }

    return selectedFile;
  } //getOutputFileName

  public static File getOutputDirectory (String approveButtonText,
                                         String dialogTitle,
                                         File workDirectory,
                                         JFrame parent)
  {
    File selectedFile = null;
    JFileChooser fileChooser = new JFileChooser();

    // A null approveButtonText or dialogTitle leaves the chooser's own default in place.
    if (approveButtonText != null)
    {
      fileChooser.setApproveButtonText(approveButtonText);
    }

    if (dialogTitle != null)
    {
      fileChooser.setDialogTitle(dialogTitle);
    }

    // Only directories can be picked, and one is returned only if it exists.
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    if (fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
    {
        if ((fileChooser.getSelectedFile()).exists() == true)
        {
          selectedFile = fileChooser.getSelectedFile();
          System.out.println("Selected file : " + selectedFile.toString());
        }
        else
        {
          JOptionPane.showMessageDialog(parent,
                                        "Specified input file doesn't exists",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
        }
    }

    return selectedFile;
  }//getOutputDirectory

} //FileNameDialog
