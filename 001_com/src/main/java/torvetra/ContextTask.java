/*
 * Wraps a host and a context as a Callable, so the host's computeFor result for that context can
 * be computed on another thread. call only delegates to it.
 */
package torvetra;

import android.content.Context;

import java.util.concurrent.Callable;

class ContextTask
  implements Callable<Integer>
{
  final TaskHost owner;
  final Context context;
  
  ContextTask(TaskHost owner, Context context)
  {
    this.owner = owner;
    this.context = context;
  }
  
  public Integer call()
  {
    return computeResult();
  }
  
  public Integer computeResult()
  {
    return this.owner.computeFor(this.context);
  }
}
