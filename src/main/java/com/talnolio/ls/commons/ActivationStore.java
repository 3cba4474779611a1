/*
 * Reads the file named by the ls.activationFile setting and returns the Activation that the
 * licensing library's verify builds from its bytes. A missing setting, a path that is not a
 * regular file, or a read failure becomes IllegalStateException carrying the path.
 */
package com.talnolio.ls.commons;

import com.talnolio.licensing.Activation;
import com.talnolio.ls.Configuration;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/** Loads this server's activation file and has the licensing library verify it. */
public class ActivationStore {

  public static Activation loadAndValidate() {
    String path = Configuration.getActivationFilePath();
    if (path == null || !new File(path).isFile()) {
      throw new IllegalStateException("Server is not activated: activation file " + path + " not found");
    }
    try {
      return Activation.verify(FileUtils.readFileToByteArray(new File(path)));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read activation file " + path, e);
    }
  }
}
