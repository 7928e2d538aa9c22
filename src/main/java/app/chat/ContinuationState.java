/*
 * Holds the saved locals and resume label for CallScreenUtils.locateSearchMessages while it is
 * suspended. invokeSuspend stores the value it resumes with and then calls that function again
 * with this object, passing null for the other four arguments.
 */
package app.chat;

import java.util.ArrayList;

final public class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
  @Override
  public final Object invokeSuspend( Object o )
  {
    this.result = o;
    // Flag the call as a resumption of the suspended function
    this.label |= 0x80000000;
    return CallScreenUtils.locateSearchMessages( null, null, null, null, this );
  }

  public ContinuationState( kotlin.coroutines.Continuation completion )
  {
    super( completion );
  }

  public Object stateA;
  public Object stateB;
  public androidx.compose.runtime.MutableState holder;
  public ArrayList items;
  public int index;
  public Object result;
  public int label;
}
