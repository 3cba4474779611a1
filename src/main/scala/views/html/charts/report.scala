package views.html.charts

import play.twirl.api._
import play.twirl.api.TemplateMagic._
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.Call

import views.html.layout.main

object report extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template4[String,String,JavascriptReverseRoute,Call,play.twirl.api.HtmlFormat.Appendable] {

  def apply(section: String, title: String, series: JavascriptReverseRoute, csv: Call):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](_display_(main(section, title) {_display_(Seq[Any](format.raw("""
<h3>"""),_display_(title),format.raw("""</h3>
<a href=""""),_display_(csv),format.raw("""">CSV</a>
<table id="series" class="table"></table>
"""),_display_(views.html.helper.javascriptRouter("jsRoutes")(series)(play.mvc.Http.Context.current()._requestHeader())),format.raw("""
<script>
(function() {
  var r = jsRoutes.controllers.Charts[""""),_display_(series.name),format.raw("""".split(".").pop()](),
      t = document.getElementById("series"), x = new XMLHttpRequest();
  function row(cells, tag) {
    var tr = t.insertRow(-1);
    cells.forEach(function(v) { var c = document.createElement(tag); c.textContent = v; tr.appendChild(c); });
  }
  x.onload = function() {
    var d = JSON.parse(x.responseText);
    row(d.columns, "th");
    d.rows.forEach(function(v) { row(v, "td"); });
  };
  x.open(r.method, r.url);
  x.send();
})();
</script>
""")))}))
      }
    }
  }

  def render(section:String,title:String,series:JavascriptReverseRoute,csv:Call): play.twirl.api.HtmlFormat.Appendable = apply(section,title,series,csv)

  def f:((String,String,JavascriptReverseRoute,Call) => play.twirl.api.HtmlFormat.Appendable) = (section,title,series,csv) => apply(section,title,series,csv)

  def ref: this.type = this

}
