package net.wellalia.fileservice.examples;

import java.util.ArrayList;
import java.util.List;

import net.wellalia.fileservice.FormatStrategy;

/**
 * Converts Comma Separated Value string to string array 
 * for every data point on the line, delimited by comma character. 
 */
public class CSVConverter implements FormatStrategy<String, String[]>{
    
    /**
     * Values are joined and split on this one character, with no quoting or escaping.
     */
    private static final char COL_DELIMITER = ',';
    private static final String COL_DELIMITER_STR = String.valueOf(COL_DELIMITER);
    
    @Override
    public List<String> encode(List<String[]> data){
        
        List<String> encodedLines = new ArrayList();
        
        for (String[] lineCSVData : data){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lineCSVData.length; i++){
                sb.append(lineCSVData[i]);
                // No delimiter after the last value, so {"a","b"} becomes "a,b".
                if (i != lineCSVData.length - 1){
                    sb.append(COL_DELIMITER);
                }
            }
            encodedLines.add(sb.toString());
        }
        return encodedLines;
    }
    
    @Override
    public List<String[]> decode(List<String> data){
        
        List<String[]> fileLineData = new ArrayList();
        for (String line : data){
            // A limit of -1 keeps trailing empty values, so "a,b," yields three elements; a value
            // holding a comma becomes extra columns.
            String[] lineData = line.split(COL_DELIMITER_STR, -1);
            fileLineData.add(lineData);
        }
        return fileLineData;
    }
    
}
