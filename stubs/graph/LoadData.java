// Stands in for graph.LoadData of the old AWT plotting package (no registry serves it): only
// ContourGraph's field type, nothing is loaded through it.
package graph;

public class LoadData
{
}
