// Stands in for graph.ParseFunction of the old AWT plotting package (no registry serves it):
// reads a function of x with numbers (also 1.0E-5), x, + - * / ^, brackets and unary signs, and
// evaluates it.
package graph;

public class ParseFunction
{
    String text;
    int pos;
    double x;

    public ParseFunction( String text )
    {
	this.text = text == null ? "" : text.replace( " ", "" );
    }

    /** True if the whole text is a valid expression. */
    public boolean parse()
    {
	try
	{
	    getResult( 0 );
	}
	catch( Exception e )
	{
	    return false;
	}
	return true;
    }

    public double getResult( double x ) throws Exception
    {
	this.x = x;
	pos = 0;
	double v = sum();
	if( pos < text.length() )
	    throw new Exception( "Unexpected '" + text.charAt( pos ) + "' at " + pos + " in " + text );
	return v;
    }

    boolean next( char c )
    {
	if( pos < text.length() && text.charAt( pos ) == c )
	{
	    pos++;
	    return true;
	}
	return false;
    }

    double sum() throws Exception
    {
	double v = product();
	while( true )
	    if( next( '+' ) ) v += product();
	    else if( next( '-' ) ) v -= product();
	    else return v;
    }

    double product() throws Exception
    {
	double v = factor();
	while( true )
	    if( next( '*' ) ) v *= factor();
	    else if( next( '/' ) ) v /= factor();
	    else return v;
    }

    /** A signed operand, with ^ binding tighter than the sign and to the right. */
    double factor() throws Exception
    {
	if( next( '-' ) ) return -factor();
	if( next( '+' ) ) return factor();
	double v = operand();
	return next( '^' ) ? Math.pow( v, factor() ) : v;
    }

    double operand() throws Exception
    {
	if( next( '(' ) )
	{
	    double v = sum();
	    if( !next( ')' ) )
		throw new Exception( "Missing ')' in " + text );
	    return v;
	}
	if( next( 'x' ) || next( 'X' ) )
	    return x;
	int start = pos;
	while( pos < text.length() && ( Character.isDigit( text.charAt( pos ) ) || text.charAt( pos ) == '.' ) )
	    pos++;
	if( pos > start && pos < text.length() && ( text.charAt( pos ) == 'E' || text.charAt( pos ) == 'e' ) )
	{
	    pos++;
	    if( !next( '-' ) ) next( '+' );
	    while( pos < text.length() && Character.isDigit( text.charAt( pos ) ) )
		pos++;
	}
	if( pos == start )
	    throw new Exception( "Number or x expected at " + pos + " in " + text );
	return Double.parseDouble( text.substring( start, pos ) );
    }
}
