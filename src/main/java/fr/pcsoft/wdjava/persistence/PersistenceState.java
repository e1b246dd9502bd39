package fr.pcsoft.wdjava.persistence;

/**
 * Mutable holder for one persisted value with its node name, storage type and timestamp; a new
 * instance has value "0", an empty node name, and zero for type and timestamp.
 */
public class PersistenceState
{
  private String value;
  private String nodeName = "";
  private int type = 0;
  private long timestamp = 0L;
  
  public PersistenceState()
  {
    this.value = "0";
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
  
  public String getNodeName()
  {
    return this.nodeName;
  }
  
  public void setNodeName(String nodeName)
  {
    this.nodeName = nodeName;
  }
  
  public void clear()
  {
    // Only the name and value are reset, both to null, so their getters return null afterwards
    // while type and timestamp keep their values.
    this.nodeName = null;
    this.value = null;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
}
