/*
 * Plain stand-in for the map library's vector theme: it reads no shapes, only an attribute table,
 * a comma-separated file whose first line names the attributes and each further line is one
 * feature.
 */
package org.omscentral.gis.model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VectorTheme
{
  private final AttributeModel attributeModel;

  public VectorTheme(String fileName) throws IOException
  {
    BufferedReader in = new BufferedReader(new FileReader(fileName));
    try
    {
      String[] names = in.readLine().split(",");
      List<String[]> records = new ArrayList<String[]>();
      for (String line = in.readLine(); line != null; line = in.readLine())
        if (!line.trim().isEmpty())
          records.add(line.split(","));
      attributeModel = new AttributeModel(names, records);
    }
    finally
    {
      in.close();
    }
  }

  public int getFeatureCount()
  {
    return attributeModel.getRecordCount();
  }

  public AttributeModel getAttributeModel()
  {
    return attributeModel;
  }
}
