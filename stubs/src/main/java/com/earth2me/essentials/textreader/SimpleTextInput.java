// Part of the Essentials replacement: lines of text, here a kit's item lines.
package com.earth2me.essentials.textreader;

import java.util.List;

public class SimpleTextInput {
    private final List<String> lines;

    public SimpleTextInput(List<String> lines) {
        this.lines = lines;
    }

    public List<String> getLines() {
        return lines;
    }
}
