/*
 * Task that, when run, calls f.a() and then passes d_3, a code chosen by the stored flag, and the
 * string processed by f.access$13000 to f.a.
 */
package com.igexin.push.core.e;

public final class f$19
  extends com.igexin.push.a.d
{
  final f this$0;
  final boolean val$a;
  final String val$b;
  
  public f$19(f paramf, boolean paramBoolean, String paramString)
  {
    super();
    this$0 = paramf;
    val$a = paramBoolean;
    val$b = paramString;
  }
  
  @Override
  public final void a_()
    throws Exception
  {
    f.a();
    // A true flag sends 50 and a false flag sends 49.
    f.a(d_3, val$a ? 50 : 49, f.access$13000(val$b));
  }
}
