package com.drabevio.stanxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CSV file into one String[] per line, split on commas as MainActivity.read() does, and
 * hands each line's X (first field) and Y (second field) to GlobalVar.csvXList and
 * GlobalVar.csvYList, where the confirm button reads them. A new import replaces what an earlier
 * one left there.
 */
public class CSVReader {
    InputStream inputStream;

    public CSVReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List<String[]> read() {
        List<String[]> resultList = new ArrayList<>();
        // Cleared before reading, so the lists hold only this file's lines, even when reading then
        // fails partway.
        GlobalVar.csvXList.clear();
        GlobalVar.csvYList.clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String csvLine;
            while ((csvLine = reader.readLine()) != null) {
                // split drops trailing empty fields, so a blank line, a line without a comma or an
                // empty Y gives one element and row[1] throws.
                String[] row = csvLine.split(",");
                resultList.add(row);
                GlobalVar.csvXList.add(row[0]);
                GlobalVar.csvYList.add(row[1]);
            }
        }
        catch (IOException ex) {
            throw new RuntimeException("Error in reading CSV file: "+ex);
        }
        finally {
            try {
                // Closed here, so a CSVReader reads its stream once only.
                inputStream.close();
            }
            catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: "+e);
            }
        }
        return resultList;
    }
}
