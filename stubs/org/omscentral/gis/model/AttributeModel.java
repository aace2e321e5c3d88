/*
 * Plain stand-in for the map library's attribute model: the attribute table of a VectorTheme.
 */
package org.omscentral.gis.model;

import java.util.List;

public class AttributeModel
{
  private final String[] names;
  private final List<String[]> records;

  AttributeModel(String[] names, List<String[]> records)
  {
    this.names = names;
    this.records = records;
  }

  public int getAttributeCount()
  {
    return names.length;
  }

  public String getAttributeName(int attribute)
  {
    return names[attribute];
  }

  public int getRecordCount()
  {
    return records.size();
  }

  public Object getAttribute(int record, int attribute)
  {
    return records.get(record)[attribute];
  }
}
