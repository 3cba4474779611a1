package views.html.utils

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import models.{LicenseServerUser, Permission}

object allowed extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template2[Seq[Permission],Html,play.twirl.api.HtmlFormat.Appendable] {

  def apply(permissions: Permission*)(content: Html):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](_display_(if(LicenseServerUser.isAllowed(play.mvc.Http.Context.Implicit.request.username, permissions: _*)) {_display_(content)}))
      }
    }
  }

  def render(permissions:Seq[Permission],content:Html): play.twirl.api.HtmlFormat.Appendable = apply(permissions: _*)(content)

  def f:((Seq[Permission]) => (Html) => play.twirl.api.HtmlFormat.Appendable) = (permissions) => (content) => apply(permissions: _*)(content)

  def ref: this.type = this

}
