// Stand-in for com.tf.xcom.clipart.ClipartGallery of the maker's shared library: the clip-art gallery. This plain
// stand-in lets the user pick an image file and hands its bytes and format (the file extension) to the listener.
package com.tf.xcom.clipart;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.tf.xcom.clipart.event.ClipartEvent;
import com.tf.xcom.clipart.event.ClipartEventAdapter;

public final class ClipartGallery {
    private ClipartGallery() {
    }

    public static void showGallery(Component owner, ClipartEventAdapter listener) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Clip Art");
        chooser.setFileFilter(new FileNameExtensionFilter("Images (PNG, JPEG, GIF, BMP)", "png", "jpg", "jpeg", "gif", "bmp"));
        if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        String name = file.getName();
        try {
            listener.imageLoaded(new ClipartEvent(ClipartGallery.class, Files.readAllBytes(file.toPath()),
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
